package com.drabevel.phone.report;

import org.json.JSONObject;

/** The sign-in screens' statistics: sent like every DF event, by EventReporter. */
public class StatisticsReporter {
    private static final StatisticsReporter instance = new StatisticsReporter();

    public static StatisticsReporter getInstance() { return instance; }

    public void reportUserLogin(JSONObject event, String pageName) {
        EventReporter.getInstance().report(event, pageName);
    }

    public void reportBrowse(JSONObject event, String pageName) {
        EventReporter.getInstance().report(event, pageName);
    }
}
