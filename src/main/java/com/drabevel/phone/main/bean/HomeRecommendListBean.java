/*
 * Holds one home recommendation entry, with fields kept in snake_case form. Accessors exist only
 * for poster, priority, title, z_type and rootid, under camelCase names; the other fields are
 * never read here.
 */
package com.drabevel.phone.main.bean;

import java.util.List;

public class HomeRecommendListBean {

    private String created_at;
    private String description;
    private String friendly_title;
    private String _id;
    /**
     * Declared as Object, so whatever value type is stored is kept unconverted.
     */
    private Object disable_at_job_id;
    private Object disable_at;
    private Object enable_at;
    private Object enable_at_job_id;
    /**
     * Wrapper types can hold null, so getPoster may return null and callers that unbox it must
     * check first.
     */
    private Boolean poster;
    private Boolean active;
    private Integer priority;
    private String rootid;
    private String site_id;
    private String title;
    private String updated_at;
    private String zobject_type_id;
    private String zobject_type_title;
    private String z_type;
    private List<?> keywords;
    private List<?> video_ids;

    public void setPoster(Boolean poster) {
        this.poster = poster;
    }

    public String getTitle() {
        return title;
    }

    /**
     * getZType and setZType use the field z_type; getRootId and setRootId use rootid.
     */
    public String getZType() {
        return z_type;
    }

    public Boolean getPoster() {
        return poster;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZType(String z_type) {
        this.z_type = z_type;
    }

    public String getRootId() {
        return rootid;
    }

    public void setRootId(String rootid) {
        this.rootid = rootid;
    }
}
