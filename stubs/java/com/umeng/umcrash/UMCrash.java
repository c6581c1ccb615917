/*
 * Plain stand-in for the Umeng crash SDK, which is not rebuilt: each custom log is written to
 * android.util.Log under this class's name instead of being sent.
 */
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    public static void generateCustomLog(String log, String type) {
        Log.i("UMCrash", type + " " + log);
    }
}
