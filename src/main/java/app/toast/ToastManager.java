/*
 * Shows the toast text configured for a type and keeps repeating it on the main thread. show reads
 * the toast_popup config and picks the text for type "1" to "5". It stores the type in toastType
 * and posts repeatRunnable, which calls show again with that stored type after a delay. The loop
 * stops when the config is switched off, when the text for the type is empty, or when cancel
 * removes the pending post.
 */
package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velreren.video.MoiveApplication;
import com.velreren.video.entity.ToastPopup;

import app.data.DataManager;
import app.util.PrefsHelper;
import app.util.ToastUtil;

public final class ToastManager {

    /**
     * Set once under the class lock in getInstance; volatile lets the unlocked first check see a
     * fully built instance.
     */
    private static volatile ToastManager instance;

    /**
     * The last type that passed the switch check in show; repeatRunnable replays it.
     */
    private String toastType;

    private Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            show(toastType);
        }
    };

    /**
     * Bound to the main looper, so repeats run on the UI thread whatever thread called show.
     */
    private  final Handler handler= new Handler(Looper.getMainLooper());

    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }

        }
        return instance;
    }

    /**
     * removeCallbacks drops the pending post of repeatRunnable.
     */
    public void cancel(){
        // Stops only the pending repeat; a later call to show starts a new loop.
        if (handler !=null&&repeatRunnable!=null){
            handler.removeCallbacks(repeatRunnable);
        }
    }

    public void show(final String type) {
        ToastPopup toastPopup =DataManager.getInstance().getConfig().getToast_popup();
        // Returns with no toast and no new repeat when type is empty, the popup config is missing
        // or offon is not "1".
        if (!TextUtils.isEmpty(type)&&toastPopup!=null&&"1".equals(toastPopup.getOffon())){
            toastType = type;
            boolean isValid = false;
            if ("1".equals(type)) {
                if (!TextUtils.isEmpty(toastPopup.getMovie_txt())){
                    isValid=true;
                    showToast(MoiveApplication.getInstance().getContext(), toastPopup.getMovie_txt());
                }
            }
            else if ("2".equals(type)) {
                if (!TextUtils.isEmpty(toastPopup.getVip())){
                    isValid=true;
                    showToast(MoiveApplication.getInstance().getContext(), toastPopup.getVip());
                }
            }
            else if ("3".equals(type)) {
                if (!TextUtils.isEmpty(toastPopup.getDeblocking())){
                    isValid=true;
                    showToast(MoiveApplication.getInstance().getContext(), toastPopup.getDeblocking());
                }
            }
            else if ("4".equals(type)) {
                if (!TextUtils.isEmpty(toastPopup.getShort_vip())){
                    isValid=true;
                    showToast(MoiveApplication.getInstance().getContext(), toastPopup.getShort_vip());
                }
            }
            else if ("5".equals(type)) {
                if (!TextUtils.isEmpty(toastPopup.getShort_deblocking())){
                    isValid=true;
                    showToast(MoiveApplication.getInstance().getContext(), toastPopup.getShort_deblocking());
                }
            }
            // 间隔 show_second + 3 秒后再次显示
            if (isValid&&handler != null) {
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, (3+PrefsHelper.getInstance().parseInt(toastPopup.getShow_second(),0))*1000);
            }
        }
    }

    /**
     * The context argument is unused; ToastUtil.show does the display.
     */
    private void showToast(Context context, CharSequence s) {
        ToastUtil.show(s);
    }

}
