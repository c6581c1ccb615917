package app.video.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.velreren.video.MoiveApplication;

/**
 * Text defaults for the list cells, and the count of ad views shown, kept in the app's preferences.
 */
public final class PrefsHelper {

    private static final PrefsHelper instance = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return instance;
    }

    public String getStringOrDefault(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }

    public String formatNickname(String nickname) {
        return nickname == null ? "" : nickname;
    }

    public String formatContent(String content) {
        return content == null ? "" : content;
    }

    /**
     * Adds one to the count of ad views shown.
     */
    public void recordAdView(View adView) {
        Context context = MoiveApplication.getInstance().getContext();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt("ad_view_count", prefs.getInt("ad_view_count", 0) + 1).apply();
    }
}
