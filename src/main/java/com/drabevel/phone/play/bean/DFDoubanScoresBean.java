/*
 * Holds a score list: startAt and numFound numbers with a list of ListBean entries.
 */
package com.drabevel.phone.play.bean;

import java.util.List;

public class DFDoubanScoresBean {
    private int startAt;
    private int numFound;
    private List<ListBean> list;

    /**
     * Null if no list was filled in; no setter exists.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * One score entry. The score is held as text and star as a double, and display is an int.
     */
    public static class ListBean {
        private String pvId;
        private String reason;
        private String score;
        private double star;
        private int display;

        public int getDisplay() {
            return display;
        }

        public String getPvId() {
            return pvId;
        }

        public String getScore() {
            return score;
        }

        public double getStar() {
            return star;
        }

    }
}
