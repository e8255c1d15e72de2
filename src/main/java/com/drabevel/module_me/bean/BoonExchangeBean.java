/*
 * Carries the fields of one exchange record, which only toString reads. Nothing in the class sets
 * them. The two String fields are quoted in the output, and any unset field prints as null.
 */
package com.drabevel.module_me.bean;

public class BoonExchangeBean {
    @Override
    public String toString() {
        return "BoonExchangeBean{" +
                "id=" + id +
                ", redemption_name='" + redemption_name + '\'' +
                ", product_name='" + product_name + '\'' +
                ", product_type=" + product_type +
                ", product_points=" + product_points +
                ", product_vip_days=" + product_vip_days +
                ", dec_points=" + dec_points +
                ", created_at=" + created_at +
                '}';
    }

    private Integer id;

    private String redemption_name;

    private String product_name;

    private Integer product_type;

    private Integer product_points;

    private Integer product_vip_days;

    private Integer dec_points;

    private Integer created_at;
}
