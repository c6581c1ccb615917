/*
 * Tests AdReporter against the mock server from ServerTest. Each report should become exactly one
 * GET to /adlog, carrying a current Unix timestamp in seconds and the event as JSON in the data
 * parameter. handleErrorCode is checked through Robolectric's log, where the analytics calls show
 * up as INFO lines tagged MobclickAgent or UMCrash.
 */
package com.velreren.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ad.report.AdReporter;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Ad events sent to the server's ad log, and ad SDK error codes reported to analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class AdReporterTest extends ServerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private Map<String, String> nextAdLog() throws InterruptedException {
        // Waits up to five seconds, because reports go out on TaskExecutor threads. A null request
        // from a timeout fails with a NullPointerException on the next line.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("/adlog", url.encodedPath());
        long seconds = Long.parseLong(url.queryParameter("timestamp"));
        // Allows a minute of drift from the test's clock; a timestamp sent in milliseconds would
        // also fail here.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 60);
        // The raw Map cast treats every value as a string, which holds only while each field in
        // the sent JSON is a JSON string.
        return new Gson().fromJson(url.queryParameter("data"), Map.class);
    }

    @Test
    public void reportShowSendsOneGetWithTheEventAndFallbackIds() throws InterruptedException {
        AdReporter.getInstance().reportShow("byte", "home", "feed", "887");
        Map<String, String> log = nextAdLog();
        assertEquals("887", log.get("ad_code"));
        assertEquals("1", log.get("ad_status"));
        assertEquals("0", log.get("error_code"));
        assertEquals("com.instrumentalist.fetch.conversely", log.get("package_name"));
        // No channel_info is stored in this test, so the site and soft ids must be the fallback
        // values.
        assertEquals("yx005", log.get("site_id"));
        assertEquals("10000", log.get("soft_id"));
        // Any second request within half a second would mean the event was sent more than once.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void clickTakesTheStoredChannelAndAnEmptyAdCodeSendsNothing() throws InterruptedException {
        // Stores a channel as the JSON that PrefsHelper.getChannelInfo parses. commit finishes the
        // write before the reports below run.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("channel_info", "{\"site_id\": \"s42\", \"soft_id\": \"7\"}").commit();
        // An empty ad code must send nothing, so the first request the server sees has to be the
        // click.
        AdReporter.getInstance().reportDownload("byte", "home", "feed", "");
        AdReporter.getInstance().reportClick("ks", "detail", "feed", "901", "2", "tap");
        Map<String, String> log = nextAdLog();
        assertEquals("901", log.get("ad_code"));
        assertEquals("4", log.get("ad_status"));
        assertEquals("2", log.get("error_code"));
        assertEquals("tap", log.get("event"));
        assertEquals("s42", log.get("site_id"));
        assertEquals("7", log.get("soft_id"));
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    private static List<String> reported(int code) {
        // Clearing the log first keeps each call's lines apart from the ones logged earlier.
        ShadowLog.clear();
        AdReporter.getInstance().handleErrorCode(RuntimeEnvironment.getApplication(), "home", code, "msg", "887");
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only the INFO lines of the two analytics tags, in the order they were logged.
            if (item.type == Log.INFO && (item.tag.equals("MobclickAgent") || item.tag.equals("UMCrash"))) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Test
    public void errorCodesAreSortedIntoTheirEventAndTag() {
        // A known code gives three lines: the event name, the event object with a code=msg map,
        // and a crash entry that starts with the SDK name and the error as JSON.
        List<String> invalidSlot = reported(40016);
        assertEquals(3, invalidSlot.size());
        assertEquals("onEvent event_sdk_id_invalid", invalidSlot.get(0));
        assertEquals("onEventObject error_event_content {40016=msg}", invalidSlot.get(1));
        assertTrue(invalidSlot.get(2).startsWith("ByteException {\"code\":40016"));
        // 40006 must map to the same event as 40016; 6000 and 40003 fall into other groups, and an
        // unknown code such as 12345 logs nothing.
        assertEquals(reported(40006).get(0), invalidSlot.get(0));
        assertEquals("onEvent event_sdk_no_ad_tx", reported(6000).get(0));
        assertTrue(reported(40003).get(2).startsWith("KuaishowException"));
        assertEquals("onEvent event_sdk_account_forbid", reported(320003).get(0));
        assertTrue(reported(12345).isEmpty());
    }
}
