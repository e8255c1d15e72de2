/*
 * Reads the battery level from a battery broadcast intent's extras and stores it on the IMetis
 * singleton.
 */
package com.galrivio.imetis.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrivio.imetis.IMetis;

/**
 * @Description 获得电池信息的广播
 */
public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int current = intent.getExtras().getInt("level");// 获得当前电量
        int total = intent.getExtras().getInt("scale");// 获得总电量
        // With level 45 and scale 200, integer division gives 45 * 100 / 200 = 22.
        int percent = current * 100 / total;
        IMetis.getInstance().setBattery(current);
    }
}
