/*
 * Holds one seek entry as a mutable bean: the root, main and sub ids it refers to, a seek value, a
 * record time and a user id, plus its own id. Getters and setters pass values straight through,
 * and the constructor chosen decides which fields start null.
 */
package com.drabevel.phone.user.db.table;

public class SeekRecord {

    /**
     * All seven fields are boxed and start null; nothing in this class gives them defaults or
     * validates them.
     */
    private Long id;
    private Integer root_id;
    private Integer main_id;
    private Integer sub_id;
    private Integer seek;
    private Long record_time;
    private String user_id;

    public SeekRecord() {
    }

    public Long getId() {
        return id;
    }

    public Integer getMain_id() {
        return main_id;
    }

    public Long getRecord_time() {
        return record_time;
    }

    public Integer getRoot_id() {
        return root_id;
    }

    /**
     * Returns the stored Integer unchanged, null if never set, so unboxing it to an int can throw
     * NullPointerException.
     */
    public Integer getSeek() {
        return seek;
    }

    public Integer getSub_id() {
        return sub_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMain_id(Integer main_id) {
        this.main_id = main_id;
    }

    public void setRecord_time(Long record_time) {
        this.record_time = record_time;
    }

    public void setRoot_id(Integer root_id) {
        this.root_id = root_id;
    }

    public void setSeek(Integer seek) {
        this.seek = seek;
    }

    public void setSub_id(Integer sub_id) {
        this.sub_id = sub_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Sets only id, leaving the other six fields null.
     */
    public SeekRecord(Long id) {
        this.id = id;
    }

    /**
     * Fills all seven fields, the only constructor here that leaves nothing null when given
     * non-null arguments.
     */
    public SeekRecord(Long id, Integer root_id, Integer main_id, Integer sub_id, Integer seek, Long record_time, String user_id) {
        this.id = id;
        this.root_id = root_id;
        this.main_id = main_id;
        this.sub_id = sub_id;
        this.seek = seek;
        this.record_time = record_time;
        this.user_id = user_id;
    }

    /**
     * Fills every field except id, which stays null until setId assigns it.
     */
    public SeekRecord(Integer root_id, Integer main_id, Integer sub_id, Integer seek, Long record_time, String user_id) {
        this.root_id = root_id;
        this.main_id = main_id;
        this.sub_id = sub_id;
        this.seek = seek;
        this.record_time = record_time;
        this.user_id = user_id;
    }
}
