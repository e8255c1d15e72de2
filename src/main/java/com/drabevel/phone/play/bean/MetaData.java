/*
 * Descriptive metadata for one content item: name, director, actor, presider, release date, intro,
 * portrait and landscape posters, sub count, updateTo text, program, source and category ids,
 * category name and a scores string. Those fields have getters and setters. area, year, language,
 * series title and tip, declared after the setters, have getters only.
 */
package com.drabevel.phone.play.bean;

public class MetaData {
    private String name;
    private String director;
    private String actor;
    private String presider;
    private String release_date;
    private String intro;
    private String poster_portrait;
    private String poster_landscape;
    /**
     * The only numeric field, defaulting to 0.
     */
    private int sub_count;
    private String updateTo;
    /**
     * Read and written through getProgramId and setProgramId despite the snake_case field name;
     * the poster and release date fields follow the same pattern.
     */
    private String program_id;
    private String sourceId;
    private String categoryId;
    private String categoryName;
    /**
     * Kept as a single string; it has a getter and a setter.
     */
    private String doubanScores;

    public String getActor() {
        return actor;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDirector() {
        return director;
    }

    public String getDoubanScores() {
        return doubanScores;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns poster_landscape, null until setPosterLandscape is called.
     */
    public String getPosterLandscape() {
        return poster_landscape;
    }

    public String getPosterPortrait() {
        return poster_portrait;
    }

    public String getPresider() {
        return presider;
    }

    public String getProgramId() {
        return program_id;
    }

    public String getReleaseDate() {
        return release_date;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getSubCount() {
        return sub_count;
    }

    public String getUpdateTo() {
        return updateTo;
    }

    /**
     * Prints name through categoryName, each string in single quotes and sub_count as a bare
     * number, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "MetaData{" +
                "name='" + name + '\'' +
                ", director='" + director + '\'' +
                ", actor='" + actor + '\'' +
                ", presider='" + presider + '\'' +
                ", release_date='" + release_date + '\'' +
                ", intro='" + intro + '\'' +
                ", poster_portrait='" + poster_portrait + '\'' +
                ", poster_landscape='" + poster_landscape + '\'' +
                ", sub_count=" + sub_count +
                ", updateTo='" + updateTo + '\'' +
                ", program_id='" + program_id + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDoubanScores(String doubanScores) {
        this.doubanScores = doubanScores;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosterLandscape(String poster_landscape) {
        this.poster_landscape = poster_landscape;
    }

    public void setPosterPortrait(String poster_portrait) {
        this.poster_portrait = poster_portrait;
    }

    public void setPresider(String presider) {
        this.presider = presider;
    }

    public void setProgramId(String program_id) {
        this.program_id = program_id;
    }

    public void setReleaseDate(String release_date) {
        this.release_date = release_date;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setUpdateTo(String updateTo) {
        this.updateTo = updateTo;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setSubCount(int sub_count) {
        this.sub_count = sub_count;
    }

    /**
     * These five fields have no setters, so their getters return null unless the values are filled
     * outside this class's methods.
     */
    private String area;
    private String year;
    private String language;
    private String series_title;
    private String tip;

    public String getArea() {
        return area;
    }

    public String getYear() {
        return year;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Returns series_title under a camelCase getter name.
     */
    public String getSeriesTitle() {
        return series_title;
    }

    public String getTip() {
        return tip;
    }
}
