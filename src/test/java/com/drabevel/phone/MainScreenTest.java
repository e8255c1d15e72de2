package com.drabevel.phone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's bottom bar shows each tab's page by its route in the container. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    private static String shown(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container).getTag();
    }

    @Test
    public void theBottomBarSwitchesTabs() throws Exception {
        Activity main = StartApp.startFromLauncher();
        if (main.findViewById(R.id.iv_top) != null) {
            main = StartApp.click(main, R.id.iv_top);
        }
        assertEquals("/epg/HomeFragment", shown(main));
        StartApp.click(main, R.id.radioTwo);
        assertEquals("/live/LiveFragment", shown(main));
        StartApp.click(main, R.id.radioThree);
        assertEquals("/me/MeFragment", shown(main));
        StartApp.click(main, R.id.radioFour);
        assertEquals("/original/OriginalFragment", shown(main));
        StartApp.click(main, R.id.radioOne);
        assertEquals("/epg/HomeFragment", shown(main));
    }
}
