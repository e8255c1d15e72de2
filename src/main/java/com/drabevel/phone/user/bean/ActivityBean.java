/*
 * Holds one activity's code, name, description, rule and status plus three time values, all as
 * plain strings, and prints them through toString.
 */
package com.drabevel.phone.user.bean;

public class ActivityBean {
    private String code;
    private String name;
    private String description;
    private String rule;
    private String status;
    /**
     * join_at, started_at and stopped_at stay unparsed strings, so any date format is left to
     * whoever reads them.
     */
    private String join_at;
    private String started_at;
    private String stopped_at;

    @Override
    public String toString() {
        return "ActivityBean{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", rule='" + rule + '\'' +
                ", status='" + status + '\'' +
                ", join_at='" + join_at + '\'' +
                ", started_at='" + started_at + '\'' +
                ", stopped_at='" + stopped_at + '\'' +
                '}';
    }
}
