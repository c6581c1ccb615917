/*
 * Posts each toast through a Handler on the main looper, so show may be called from any thread,
 * TaskExecutor workers included.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velreren.video.MoiveApplication;

/**
 * Shows a short Android toast from any thread.
 */
public final class ToastUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        handler.post(() -> Toast.makeText(MoiveApplication.getInstance().getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
