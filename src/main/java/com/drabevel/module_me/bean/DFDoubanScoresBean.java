/*
 * Holds a total and a list of ScoresBean entries; neither class has any methods.
 */
package com.drabevel.module_me.bean;

import java.util.List;

public class DFDoubanScoresBean {
    public static class ScoresBean {

        private String score;

        private String reason;

        private boolean display;

        private String pv_id;
    }

    private int total;

    private List<ScoresBean> scores;
}
