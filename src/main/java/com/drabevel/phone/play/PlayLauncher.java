/*
 * Builds the player's Intent with the program's ids, link position and jump flag, and starts it
 * through ActivityNavigator.
 */
package com.drabevel.phone.play;

import android.content.Context;
import android.content.Intent;

import com.drabevel.phone.util.ActivityNavigator;

/** Opens the DF player (PlayActivity) at a program: its root, series, video and link position. */
public class PlayLauncher {
    public static void launch(Context context, int rootId, int seriesId, String videoId, String position, boolean jumpTag) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("root_id", rootId);
        // The series id travels under "main_id" and the video id under "program_id"; whatever
        // reads the Intent must use these same keys.
        intent.putExtra("main_id", seriesId);
        intent.putExtra("program_id", videoId);
        intent.putExtra("link_position", position);
        intent.putExtra("jump_tag", jumpTag);
        ActivityNavigator.startIntent(context, PlayActivity.class, intent);
    }
}
