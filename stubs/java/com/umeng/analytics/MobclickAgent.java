/*
 * Plain stand-in for the Umeng analytics SDK, which is not rebuilt: each event is written to
 * android.util.Log under this class's name instead of being sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, ?> map) {
        Log.i("MobclickAgent", "onEventObject " + eventId + " " + map);
    }
}
