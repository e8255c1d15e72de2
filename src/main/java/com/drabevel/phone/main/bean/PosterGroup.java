/*
 * Holds a numFound count and a list of PosterInfo; each is set on its own, so numFound need not
 * match the size of the list.
 */
package com.drabevel.phone.main.bean;

import java.util.List;

public class PosterGroup {

   private int numFound;
   private List<PosterInfo> list;

    public int getNumFound() {
        return numFound;
    }

    public List<PosterInfo> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "PosterGroup{" +
                "numFound=" + numFound +
                ", list=" + list +
                '}';
    }

    public void setNumFound(int numFound) {
        this.numFound = numFound;
    }

    public void setList(List<PosterInfo> list) {
        this.list = list;
    }
}
