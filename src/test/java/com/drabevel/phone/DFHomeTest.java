package com.drabevel.phone;

import android.app.Activity;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The DF Home tab, as a user first sees it: the series root's category tabs and its hot posters from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DFApplication.class)
public class DFHomeTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @After
    public void closeScreens() throws InterruptedException {
        StartApp.closeAll();
    }

    @Test
    public void homeShowsTheSeriesOfTheServer() throws Exception {
        Activity main = StartDF.startDF();
        DFSearchTest.waitFor(() -> {
            List<String> texts = StartApp.visibleTexts(main.getWindow().getDecorView());
            return texts.contains("Hot") && texts.contains("Romance") && texts.contains("Harbour Lights");
        });
    }
}
