/*
 * Holds a category's int id and name, which stay 0 and null until set; toString prints the name
 * first.
 */
package com.drabevel.phone.main.bean;

public class CategoryInfo {
    private int id;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CategoryInfo{" +
                "name='" + name + '\'' +
                ", id=" + id +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
