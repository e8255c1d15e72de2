/*
 * Holds a navigation title's name and int id.
 */
package com.drabevel.phone.main.bean;

public class NavigationTitle {

    private String name;
    private int id;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Labels the id "root_id" and quotes it even though it is an int.
     */
    @Override
    public String toString() {
        return "NavigationTitle{" +
                "name='" + name + '\'' +
                ", root_id='" + id + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
