/*
 * Carries the fields of one sweepstake record, which only toString reads. Nothing in the class
 * sets them. The two String fields are quoted in the output, and unset Integer fields print as
 * null.
 */
package com.drabevel.module_me.bean;

public class BoonLuckyBean {
    @Override
    public String toString() {
        return "BoonLuckyBean{" +
                "id=" + id +
                ", sweepstake_name='" + sweepstake_name + '\'' +
                ", product_name='" + product_name + '\'' +
                ", product_type=" + product_type +
                ", product_points=" + product_points +
                ", product_vip_days=" + product_vip_days +
                ", created_at=" + created_at +
                '}';
    }

    private Integer id;

    private String sweepstake_name;

    private String product_name;

    private Integer product_type;

    private Integer product_points;

    private Integer product_vip_days;

    private Integer created_at;
}
