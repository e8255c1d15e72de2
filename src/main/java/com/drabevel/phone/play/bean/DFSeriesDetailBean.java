/*
 * Mutable record of one series: ids (programId, rootId, seriesId, sourceId, categoryId), text
 * fields (name, release date, summaries, host, stars, director, updateTo), category names, an
 * episode count, portrait and landscape posters, registration and purchase flags, and a variety
 * title key. Most fields have a getter and a setter. programId, rootId, seriesId, categoryNames
 * and updateTo have getters only, so they keep their defaults unless filled outside these methods.
 */
package com.drabevel.phone.play.bean;

import java.util.List;

/**
 * Detail record for one series.
 */
public class DFSeriesDetailBean {
    private String programId;
    /**
     * rootId and seriesId are ints defaulting to 0, while programId, sourceId and categoryId are
     * strings defaulting to null.
     */
    private int rootId;
    private int seriesId;
    private String name;
    private String releaseDate;
    /**
     * categoryId is a String here, unlike rootId and seriesId.
     */
    private String categoryId;
    private String categoryName;
    private String sourceId;
    /**
     * A list of category names kept next to the single categoryName; it has no setter, so
     * getCategoryNames returns null unless the list is filled elsewhere.
     */
    private List<String> categoryNames;
    private String updateTo;
    private String summaries;
    private String host;
    private String stars;
    private String director;
    private int episodeCount;
    private String portraitPoster;
    private String landscapePoster;
    /**
     * Both flags start false; only registration_required has a getter.
     */
    private boolean registration_required;
    private boolean purchase_required;
    /**
     * Starts as "", so getVarietyTitleKeyString returns an empty string instead of null until a
     * setter call replaces it.
     */
    private String varietyTitleKeyString = "";

    /**
     * Stored as given; nothing ties it to the number of episode beans loaded.
     */
    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setRegistrationRequired(boolean registration_required) {
        this.registration_required = registration_required;
    }


    public void setDirector(String director) {
        this.director = director;
    }

    public String getDirector() {
        return director;
    }

    public void setLandscapePoster(String landscapePoster) {
        this.landscapePoster = landscapePoster;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLandscapePoster() {
        return landscapePoster;
    }

    public String getName() {
        return name;
    }

    public String getPortraitPoster() {
        return portraitPoster;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public int getRootId() {
        return rootId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStars() {
        return stars;
    }

    public String getSummaries() {
        return summaries;
    }

    public String getUpdateTo() {
        return updateTo;
    }

    /**
     * Returns "" when the key was never set, or null if null was passed to the setter.
     */
    public String getVarietyTitleKeyString() {
        return varietyTitleKeyString;
    }

    public boolean isRegistrationRequired() {
        return registration_required;
    }

    public void setPurchaseRequired(boolean purchase_required) {
        this.purchase_required = purchase_required;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public String getHost() {
        return host;
    }

    public void setPortraitPoster(String portraitPoster) {
        this.portraitPoster = portraitPoster;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setSummaries(String summaries) {
        this.summaries = summaries;
    }

    public void setVarietyTitleKeyString(String varietyTitleKeyString) {
        this.varietyTitleKeyString = varietyTitleKeyString;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

}
