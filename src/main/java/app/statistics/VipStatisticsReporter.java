/*
 * Reports a join-VIP event: it builds the event with the caller's source, a fixed event name and
 * page name, converts it to JSON and passes that to AdEventSender.
 */
package app.statistics;

import com.drabevel.lib_statistic.bean.JoinVIPEvent;

import org.json.JSONObject;

public final class VipStatisticsReporter {

    /**
     * The class holds no state, so this one shared instance serves callers.
     */
    public static final VipStatisticsReporter instance=new VipStatisticsReporter();

    public final void reportJoinVipEvent(String source){
        JoinVIPEvent joinVIPEvent = new JoinVIPEvent();
        JoinVIPEvent.ContentBean content = new JoinVIPEvent.ContentBean();
        content.setSource(source);
        joinVIPEvent.setEventName("joinVIPEvent");
        joinVIPEvent.setPageName("vip");
        joinVIPEvent.setContent(content);
        JSONObject joinVip = joinVIPEvent.toJson();
        AdEventSender.INSTANCE.sendEvent(joinVip);
    }

}
