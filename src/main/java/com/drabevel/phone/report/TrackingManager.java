/*
 * Collects one TrendingEvent content bean through the two setters, in either order. report then
 * wraps it in a trending_click event and sends it with session id "trending". Any field not set
 * since the last report goes out empty. The bean is the singleton's shared state, so the calls for
 * two clicks must not interleave.
 */
package com.drabevel.phone.report;

import com.drabevel.phone.statistics.bean.TrendingEvent;

/**
 * The Trending tab's click statistics: the program and the item clicked are set, then report()
 * sends them as a TrendingEvent, by EventReporter.
 */
public class TrackingManager {
    private static final TrackingManager instance = new TrackingManager();
    private TrendingEvent.ContentBean content = new TrendingEvent.ContentBean();

    public static TrackingManager getInstance() {
        return instance;
    }

    public void setProgramInfo(String rootId, String categoryId, String seriesId, String episodeId, String shortVideoId) {
        content.setRootId(rootId);
        content.setCategoryId(categoryId);
        content.setSeriesId(seriesId);
        content.setEpisodeId(episodeId);
        content.setShortVideoId(shortVideoId);
    }

    public void setTrendingInfo(String name, String type, String title, String description, String innerUrl, String outerUrl) {
        content.setName(name);
        content.setType(type);
        content.setTitle(title);
        content.setDescription(description);
        content.setInnerUrl(innerUrl);
        content.setOuterUrl(outerUrl);
    }

    /** Sends what was set, and starts over. */
    public void report() {
        TrendingEvent event = new TrendingEvent();
        event.setEventName("trending_click");
        event.setPageName("trending");
        event.setTime(System.currentTimeMillis());
        event.setContent(content);
        // The event keeps the old bean, and a fresh one is swapped in so the next click starts
        // empty.
        content = new TrendingEvent.ContentBean();
        EventReporter.getInstance().report(event.toJson(), "trending");
    }
}
