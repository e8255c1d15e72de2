/*
 * Plain data holder for one entry: a name, mark and guide name, program and source ids, start, end
 * and creation times kept as raw strings, a showtime count, landscape and portrait poster strings,
 * and registration, purchase, more-data and selection flags. Nothing here parses, validates or
 * derives a value. Each setter stores exactly what it is given and each getter returns it
 * unchanged, so null strings pass straight through. The more-data and selection flags are plain
 * mutable fields with no tie to the other values.
 */
package com.drabevel.phone.play.bean;

public class SubData {
    private String created_at;
    private String end;
    private String guideName;
    private int id;
    private int index;
    private String mark;
    private String name;
    private String poster_landscape;
    private String poster_portrait;
    private String programId;
    private boolean purchase_required;
    private boolean registration_required;
    private int showtime;
    private String sourceId;
    private String start;
    /**
     * Both flags default to false, change only through their setters, and neither appears in
     * toString.
     */
    private boolean isMoreData;
    private boolean isSelected;

    public void setIsMoreData(boolean isMoreData) {
        this.isMoreData = isMoreData;
    }

    public void setShowtime(int showtime) {
        this.showtime = showtime;
    }

    public String getGuideName() {
        return guideName;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public String getPosterLandscape() {
        return poster_landscape;
    }

    public String getProgramId() {
        return programId;
    }

    public int getShowtime() {
        return showtime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStart() {
        return start;
    }

    public boolean isMoreData() {
        return isMoreData;
    }

    public boolean isRegistrationRequired() {
        return registration_required;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Prints only name, mark and showtime, so two entries that differ only in ids, times, posters
     * or flags log the same. For name A, mark B and showtime 3 it yields SubData{, name='A',
     * mark='B', showtime=3}.
     */
    @Override
    public String toString() {
        return "SubData{, name='" + name + '\'' +
                ", mark='" + mark + '\'' +
                ", showtime=" + showtime +
                '}';
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEnd() {
        return end;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public void setMark(String mark) {
        this.mark = mark;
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

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setRegistrationRequired(boolean registration_required) {
        this.registration_required = registration_required;
    }

    /**
     * Writes the same field that isSelected() reads and has no other side effect.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setPurchaseRequired(boolean purchase_required) {
        this.purchase_required = purchase_required;
    }
}
