package app.account;

import android.content.Context;
import android.provider.Settings;

import com.velreren.video.MoiveApplication;

/**
 * The signed-in user and this device, as the ad log names them.
 */
public final class AccountManager {

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * The signed-in user's id kept in the app's preferences, or "" for a guest.
     */
    public String getUserId() {
        Context context = MoiveApplication.getInstance().getContext();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("user_id", "");
    }

    public String getDeviceId() {
        return Settings.Secure.getString(MoiveApplication.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
