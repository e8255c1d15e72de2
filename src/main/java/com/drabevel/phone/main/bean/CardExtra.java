/*
 * Holds a card's extra link name, link type and CardTarget; with no accessors, toString is the
 * only reader.
 */
package com.drabevel.phone.main.bean;

public class CardExtra {
    private String extra_name;
    private int link_type;
    private CardTarget target;

    @Override
    public String toString() {
        return "CardExtra{" +
                "extra_name='" + extra_name + '\'' +
                ", link_type=" + link_type +
                ", target=" + target +
                '}';
    }
}
