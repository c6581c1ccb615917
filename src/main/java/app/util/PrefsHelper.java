package app.util;

import android.content.Context;

import com.google.gson.Gson;
import com.velreren.video.entity.ChannelInfo;

/**
 * Reads the channel info kept in the app's preferences and parses numbers from config texts.
 */
public final class PrefsHelper {

    private static final PrefsHelper instance = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return instance;
    }

    /**
     * The ChannelInfo stored as JSON under "channel_info", or null when none is stored.
     */
    public ChannelInfo getChannelInfo(Context context) {
        String json = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("channel_info", null);
        return json == null ? null : new Gson().fromJson(json, ChannelInfo.class);
    }

    /**
     * The number in value, or def when value is empty or not a number.
     */
    public int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
