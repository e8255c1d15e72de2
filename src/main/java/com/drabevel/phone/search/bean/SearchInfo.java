/*
 * Groups one search entry's ids, name, release date, director, actor, presider and small poster
 * path; toString prints every field, wrapping the string ones in single quotes (for example
 * name='abc') and leaving the ints bare.
 */
package com.drabevel.phone.search.bean;

public class SearchInfo {
    private int root_id;
    private String name;
    private int main_id;
    private String release_date;
    private String director;
    private String actor;
    private String presider;
    private String poster_small;

    @Override
    public String toString() {
        return "SearchInfo{" +
                "root_id=" + root_id +
                ", name='" + name + '\'' +
                ", main_id=" + main_id +
                ", release_date='" + release_date + '\'' +
                ", director='" + director + '\'' +
                ", actor='" + actor + '\'' +
                ", presider='" + presider + '\'' +
                ", poster_small='" + poster_small + '\'' +
                '}';
    }

}
