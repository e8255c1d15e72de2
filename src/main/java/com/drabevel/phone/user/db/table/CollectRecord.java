/*
 * Holds one collect entry as a mutable bean of thirteen boxed fields: who collected it, its root,
 * main and category ids, display strings, a latest mark and a collect time. State lives only in
 * the fields; getters and setters read and write them directly with no checks or conversion. The
 * three argument constructors fill overlapping subsets, so which fields start out null depends on
 * which constructor built the object.
 */
package com.drabevel.phone.user.db.table;

public class CollectRecord {

    /**
     * Every field is a reference type, so any of them can be null until a constructor or setter
     * assigns it; no field has a default value.
     */
    private String actor;
    private Integer category_id;
    private String category_name;
    private Long collect_time;
    private String director;
    private Long id;
    private Integer latest_mark;
    private Integer main_id;
    private String name;
    private String poster_small;
    private String presider;
    private Integer root_id;
    private String user_id;

    /**
     * Leaves all thirteen fields null, so callers using this form must fill the record entirely
     * through setters.
     */
    public CollectRecord() {
    }

    public String getActor() {
        return actor;
    }

    /**
     * Returns the boxed value as stored, which may be null; assigning it to an int unboxes it and
     * throws NullPointerException when nothing was set.
     */
    public Integer getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    /**
     * Returns the raw Long stored by the constructor or setter; no unit or range is enforced here.
     */
    public Long getCollect_time() {
        return collect_time;
    }

    public String getDirector() {
        return director;
    }

    public Long getId() {
        return id;
    }

    public Integer getLatest_mark() {
        return latest_mark;
    }

    public Integer getMain_id() {
        return main_id;
    }

    public String getName() {
        return name;
    }

    public String getPoster_small() {
        return poster_small;
    }

    public String getPresider() {
        return presider;
    }

    public Integer getRoot_id() {
        return root_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCollect_time(Long collect_time) {
        this.collect_time = collect_time;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatest_mark(Integer latest_mark) {
        this.latest_mark = latest_mark;
    }

    public void setMain_id(Integer main_id) {
        this.main_id = main_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoster_small(String poster_small) {
        this.poster_small = poster_small;
    }

    public void setPresider(String presider) {
        this.presider = presider;
    }

    public void setRoot_id(Integer root_id) {
        this.root_id = root_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Sets only id; for example new CollectRecord(5L) gives getId() 5 and null from every other
     * getter.
     */
    public CollectRecord(Long id) {
        this.id = id;
    }

    /**
     * Assigns nine fields including id, but actor, category_name, director and presider are not
     * parameters and stay null until their setters run.
     */
    public CollectRecord(Long id, Integer root_id, Integer main_id, Integer category_id, String name, String poster_small, Integer latest_mark, Long collect_time, String user_id) {
        this.id = id;
        this.root_id = root_id;
        this.main_id = main_id;
        this.category_id = category_id;
        this.name = name;
        this.poster_small = poster_small;
        this.latest_mark = latest_mark;
        this.collect_time = collect_time;
        this.user_id = user_id;
    }

    /**
     * Same nine-field shape minus id, so getId() returns null until setId is called; the other
     * four string fields also remain null.
     */
    public CollectRecord(Integer root_id, Integer main_id, Integer category_id, String name, String poster_small, Integer latest_mark, Long collect_time, String user_id) {
        this.root_id = root_id;
        this.main_id = main_id;
        this.category_id = category_id;
        this.name = name;
        this.poster_small = poster_small;
        this.latest_mark = latest_mark;
        this.collect_time = collect_time;
        this.user_id = user_id;
    }
}
