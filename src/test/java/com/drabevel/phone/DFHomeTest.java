package com.drabevel.phone;

import android.app.Activity;
import android.content.Intent;
import com.drabevel.phone.main.DFMainActivity;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The DF Home tab with the series of the server: its card groups, and a root's page of categories. */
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

    static void waitForTexts(Activity screen, String... texts) throws InterruptedException {
        DFSearchTest.waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).containsAll(List.of(texts)));
    }

    @Test
    public void homeShowsTheCardGroupsOfTheServer() throws Exception {
        Activity main = StartDF.startDF();
        waitForTexts(main, "Top list", "Romance", "Harbour Lights");
    }

    @Test
    public void aRootPageShowsItsCategoriesAndPosters() throws Exception {
        Activity main = StartApp.follow(new Intent(RuntimeEnvironment.getApplication(), DFMainActivity.class).putExtra("targetPage", "movie"));
        waitForTexts(main, "Hot", "Action", "Comedy");
    }
}
