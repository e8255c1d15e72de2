/*
 * One replayable live program: name, program id, guide name, start and end text, startedAt and
 * endedAt ints, and an id.
 */
package com.drabevel.phone.play.bean;

public class LiveReplayBean {
    private String name;
    private String programId;
    private String start;
    private String end;
    private String guideName;
    /**
     * startedAt and endedAt are ints held alongside the start and end strings; the setters store
     * them as given.
     */
    private int startedAt;
    private int endedAt;
    /**
     * The id has a getter but no setter, so it stays 0 unless filled outside these methods.
     */
    private int id;

    public void setEndedAt(int endedAt) {
        this.endedAt = endedAt;
    }

    public void setStartedAt(int startedAt) {
        this.startedAt = startedAt;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProgramId() {
        return programId;
    }

    /**
     * Returns the start text exactly as stored.
     */
    public String getStart() {
        return start;
    }

    /**
     * Returns the int start value, 0 until setStartedAt is called.
     */
    public int getStartedAt() {
        return startedAt;
    }

    public String getEnd() {
        return end;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }


}
