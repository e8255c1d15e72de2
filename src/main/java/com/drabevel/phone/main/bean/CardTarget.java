/*
 * Pairs a root id with a category id; with no accessors, only toString reads them.
 */
package com.drabevel.phone.main.bean;

public class CardTarget {
    private int root_id;
    private int category_id;

    @Override
    public String toString() {
        return "CardTarget{" +
                "root_id=" + root_id +
                ", category_id=" + category_id +
                '}';
    }
}
