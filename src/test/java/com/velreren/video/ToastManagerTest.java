/*
 * Each test loads the config from the MockWebServer, calls ToastManager.show, and advances the
 * paused main looper clock while ShadowToast counts the toasts posted.
 */
package com.velreren.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velreren.video.entity.AppConfig;

import java.time.Duration;

import app.data.DataManager;
import app.toast.ToastManager;
import okhttp3.mockwebserver.MockResponse;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The configured popups, their repeat, their off switch and cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ToastManagerTest extends ServerTest {

    /**
     * The config is compared by identity, so the wait ends once loading has replaced the object,
     * whatever its values.
     */
    private void loadConfig() throws InterruptedException {
        AppConfig before = DataManager.getInstance().getConfig();
        DataManager.getInstance().loadConfig();
        waitFor(() -> DataManager.getInstance().getConfig() != before);
    }

    /**
     * Runs each main looper task that falls due within that many seconds of the looper's clock.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Stops any repeat that a test leaves scheduled.
     */
    @After
    public void cancel() {
        ToastManager.getInstance().cancel();
    }

    @Test
    public void showRepeatsEveryThreePlusShowSecondSecondsUntilCancel() throws InterruptedException {
        loadConfig();
        ToastManager.getInstance().show("1");
        // The counts trace as one toast within 4 s and a second by 5 s; then show("5") takes over
        // the text, and 5 s later the count is 4.
        idleFor(4);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Watch the whole film free tonight", ShadowToast.getTextOfLatestToast());
        idleFor(1);
        assertEquals(2, ShadowToast.shownToastCount());
        ToastManager.getInstance().show("5");
        idleFor(0);
        assertEquals("Watch an ad to unlock this short", ShadowToast.getTextOfLatestToast());
        idleFor(5);
        assertEquals(4, ShadowToast.shownToastCount());
        ToastManager.getInstance().cancel();
        idleFor(60);
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyTypeOtherTypeEmptyTextOrSwitchOffShowNothing() throws InterruptedException {
        // The dispatcher reads answers on each request, so this must be in place before loadConfig
        // to replace the sample config.
        answers.put("/config", new MockResponse().setBody("{\"toast_popup\": {\"offon\": \"1\", \"movie_txt\": \"\", \"vip\": \"Join\"}}"));
        loadConfig();
        ToastManager.getInstance().show("");
        ToastManager.getInstance().show("6");
        ToastManager.getInstance().show("1");
        idleFor(60);
        assertEquals(0, ShadowToast.shownToastCount());
        // With offon set to "0", the call below shows nothing even though the config still holds a
        // text.
        answers.put("/config", new MockResponse().setBody("{\"toast_popup\": {\"offon\": \"0\", \"vip\": \"Join\"}}"));
        loadConfig();
        ToastManager.getInstance().show("2");
        idleFor(60);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
