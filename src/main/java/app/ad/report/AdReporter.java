/*
 * Sends ad show, click and download events to a server log endpoint, and routes numeric ad SDK
 * error codes to analytics events and custom crash logs. The public report methods fix a status
 * value and pass everything to reportEvent. reportEvent fills an AdEventLog with user and device
 * ids and hands it to TaskExecutor as a ReportTask. The task runs off the caller's thread: it adds
 * channel ids, builds a GET URL through appendParams and sends it with a fresh OkHttp client.
 * handleErrorCode turns a code into an event name and an exception tag, then calls
 * reportErrorEvent.
 */
package app.ad.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velreren.video.MoiveApplication;
import com.velreren.video.entity.ChannelInfo;
import com.velreren.video.google.entity.AdEventLog;
import com.velreren.video.google.entity.AppException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.account.AccountManager;
import app.url.UrlManager;
import app.util.PrefsHelper;

/**
 * Description AD上报
 */
public class AdReporter {

    /**
     * Created lazily by getInstance; the class lock there guards the creation.
     */
    private static volatile AdReporter instance;
    /**
     * Cached by getGson for ReportTask serialization; reportErrorEvent builds its own Gson
     * instead.
     */
    private Gson gson;
    /**
     * The three tags label custom crash logs by SDK group, and handleErrorCode picks one per code;
     * for example, 40009 uses this one.
     */
    private String byteExceptionTag = "ByteException";
    private String tencentExceptionTag = "TencentException";
    private String kuaishouExceptionTag = "KuaishowException";

    public AdReporter() {
    }

    /**
     * Takes the class lock on every call, not only the first, so this path creates at most one
     * instance across threads, at the cost of locking each time.
     */
    public static AdReporter getInstance() {
        synchronized (AdReporter.class) {
            if (instance == null) {
                instance = new AdReporter();
            }
        }
        return instance;
    }

    /**
     * Sends status "1" with error "0" and an empty event; reportDownload sends status "3", and
     * reportClick sends status "4" with the error and event the caller gives.
     */
    public void reportShow(String adSource, String adPosition, String adType, String adCode) {
        reportEvent(adSource, adPosition, adType, adCode, "1", "0", "");
    }

    public void reportClick(String adSource, String adPosition, String adType, String adCode, String error, String event) {
        reportEvent(adSource, adPosition, adType, adCode, "4", error, event);
    }

    public void reportDownload(String adSource, String adPosition, String adType, String adCode) {
        reportEvent(adSource, adPosition, adType, adCode, "3", "0", "");
    }

    /**
     * Drops the event silently when adCode is empty, so a caller without a code sends nothing; the
     * three public callers always pass a non-empty adStatus.
     */
    private void reportEvent(String adSource, String adPosition, String adType, String adCode, String adStatus, String error, String event) {
        if (TextUtils.isEmpty(adCode) || TextUtils.isEmpty(adStatus)) {
            return;
        }
        AdEventLog adEventLog = new AdEventLog();
        adEventLog.setAd_code(adCode);
        adEventLog.setAd_position(adPosition);
        adEventLog.setAd_source(adSource);
        adEventLog.setAd_status(adStatus);
        adEventLog.setAd_type(adType);
        adEventLog.setError_code(error);
        adEventLog.setEvent(event);
        // The package name and the app version are fixed literals and are not read from the
        // running app.
        adEventLog.setPackage_name("com.instrumentalist.fetch.conversely");
        // User and device ids are read on the caller's thread when the event happens, while the
        // channel ids are added later in ReportTask.
        adEventLog.setUserid(AccountManager.getInstance().getUserId());
        adEventLog.setDevice_id(AccountManager.getInstance().getDeviceId());
        adEventLog.setApp_version("20500");

        // The send happens on TaskExecutor, so this method returns before the report goes out and
        // never reports a failure to the caller.
        TaskExecutor.getInstance().execute(new ReportTask(adEventLog));
    }

    /**
     * Does nothing when stat is false. Otherwise it records three things: a count for event; an
     * error_event_content event whose map holds one entry keyed by the code as text, so code 5004
     * with msg "x" gives {"5004": "x"}; and a custom crash log holding the AppException as JSON
     * under exceptionTag.
     */
    private void reportErrorEvent(Context context, boolean stat, String exceptionTag, String event, int code, String msg, String adPosition, String adCode) {
        if (stat) {
            MobclickAgent.onEvent(context, event);
            Map<String, String> errorInfo = new HashMap<>();
            errorInfo.put("" + code, msg);
            MobclickAgent.onEventObject(context, "error_event_content", errorInfo);
            String json = new Gson().toJson(new AppException(code, msg, adPosition, adCode));
            UMCrash.generateCustomLog(json, exceptionTag);
        }
    }

    /**
     * Tests the code against fixed groups in order, and sub-branches inside a group pick the event
     * name and tag. Example: 330004 enters the invalid-id group, is neither 4003 nor 40016/40006,
     * and so logs event_sdk_id_invalid_ks under the same tag as the other _ks events. A code that
     * is in no group, such as 0, reports nothing.
     */
    public void handleErrorCode(Context context, String adPosition, int code, String msg, String adCode) {
        if (code == 20001 || code == 5004 || code == 40003 || code == 40002 || code == 40004 || code == 6000) {
            //没有广告
            if (code == 5004 || code == 6000) {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_TENCENT_APP_ID"), tencentExceptionTag, "event_sdk_no_ad_tx", code, msg, adPosition, adCode);
            } else if (code == 40002 || code == 40003 || code == 40004) {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_KUAISHOU_APP_ID"), kuaishouExceptionTag, "event_sdk_no_ad_ks", code, msg, adPosition, adCode);
            } else {
                // Only 20001 reaches this branch, because the other five codes of the group are
                // taken by the branches above.
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_BYTE_APP_ID"), byteExceptionTag, "event_sdk_no_ad", code, msg, adPosition, adCode);
            }
        } else if (code == 40024 || code == 40029) {
            //SDK 需要更新
            reportErrorEvent(context, !TextUtils.isEmpty("YOUR_BYTE_APP_ID"), byteExceptionTag, "event_sdk_update", code, msg, adPosition, adCode);
        } else if (code == 40016 || code == 40006 || code == 4003 || code == 330004 || code == 330002) {
            //广告位置 posId 或代码位invalid 请检查配置信息
            if (code == 4003) {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_TENCENT_APP_ID"), tencentExceptionTag, "event_sdk_id_invalid_tx", code, msg, adPosition, adCode);
            } else if (code == 40016 || code == 40006) {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_BYTE_APP_ID"), byteExceptionTag, "event_sdk_id_invalid", code, msg, adPosition, adCode);
            } else {
                // Reached by 330004 and 330002.
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_KUAISHOU_APP_ID"), kuaishouExceptionTag, "event_sdk_id_invalid_ks", code, msg, adPosition, adCode);
            }
        } else if (code == 40009 || code == 310002) {
            //appId invalid 请检查配置信息
            if (code == 40009) {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_BYTE_APP_ID"), byteExceptionTag, "event_sdk_appid_invalid", code, msg, adPosition, adCode);
            } else {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_KUAISHOU_APP_ID"), kuaishouExceptionTag, "event_sdk_appid_invalid_ks", code, msg, adPosition, adCode);
            }
        } else if (code == 40018 || code == 310004 || code == 5006) {
            //包名错误 请检查配置信息
            if (code == 40018) {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_BYTE_APP_ID"), byteExceptionTag, "event_sdk_packagename_invalid", code, msg, adPosition, adCode);
            } else if (code == 5006) {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_TENCENT_APP_ID"), tencentExceptionTag, "event_sdk_packagename_invalid_tx", code, msg, adPosition, adCode);
            } else {
                // Reached only by 310004.
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_KUAISHOU_APP_ID"), kuaishouExceptionTag, "event_sdk_packagename_invalid_ks", code, msg, adPosition, adCode);
            }
        } else if (code == 40021) {
            //分配的 app 签名 (SHA1)非法 请检查配置信息
            reportErrorEvent(context, !TextUtils.isEmpty("YOUR_BYTE_APP_ID"), byteExceptionTag, "event_sdk_sha1_invalid", code, msg, adPosition, adCode);
        } else if (code == 5019 || code == 310003) {
            //appId 被禁用
            if (code == 5019) {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_BYTE_APP_ID"), byteExceptionTag, "event_sdk_appid_forbid", code, msg, adPosition, adCode);
            } else {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_KUAISHOU_APP_ID"), kuaishouExceptionTag, "event_sdk_appid_forbid_ks", code, msg, adPosition, adCode);
            }
        } else if (code == 5018 || code == 330003) {
            //posId 被禁用
            if (code == 5018) {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_BYTE_APP_ID"), byteExceptionTag, "event_sdk_id_forbid", code, msg, adPosition, adCode);
            } else {
                reportErrorEvent(context, !TextUtils.isEmpty("YOUR_KUAISHOU_APP_ID"), kuaishouExceptionTag, "event_sdk_id_forbid_ks", code, msg, adPosition, adCode);
            }
        } else if (code == 320003) {
            //帐号被禁用
            reportErrorEvent(context, !TextUtils.isEmpty("YOUR_KUAISHOU_APP_ID"), kuaishouExceptionTag, "event_sdk_account_forbid", code, msg, adPosition, adCode);
        }

    }


    public void reportPlaceholder(String adSource, String adPosition, String adType, String adCode, String adStatus, String event) {
    }

    /**
     * An inner class, so it can use the outer reporter's getGson, appendParams and
     * createHttpClient; each task owns one AdEventLog.
     */
    private class ReportTask implements Runnable {

        private AdEventLog adEventLog;

        public ReportTask(AdEventLog adEventLog) {
            this.adEventLog = adEventLog;
        }

        @Override
        public void run() {
            // adEventLog is cleared after a successful send, so running the same task again does
            // nothing; after a failure it stays set, and a rerun would send it again.
            if (adEventLog == null) {
                return;
            }
            // Channel ids are read from stored prefs at send time; when no channel info is stored,
            // fixed fallback ids are used.
            ChannelInfo channelInfo = PrefsHelper.getInstance().getChannelInfo(MoiveApplication.getInstance().getContext());
            if (channelInfo != null) {
                adEventLog.setSite_id(channelInfo.getSite_id());
                adEventLog.setSoft_id(channelInfo.getSoft_id());
            } else {
                adEventLog.setSite_id("yx005");
                adEventLog.setSoft_id("10000");
            }

            Map<String, String> reportParams = new HashMap<>();
            // The TypeToken fixes the serialized type to AdEventLog.
            String dataStr = getGson().toJson(adEventLog, new TypeToken<AdEventLog>() {
            }.getType());
            // If encoding throws, neither data nor timestamp is added, and the request goes to the
            // bare log URL.
            try {
                String encode = URLEncoder.encode(dataStr, "UTF-8");
                reportParams.put("data", encode);
                // The timestamp is in whole seconds, so 12345678 ms becomes 12345.
                reportParams.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String url = appendParams(UrlManager.getInstance().getAdLogUrl(), reportParams);

            Request request = new Request.Builder().url(url).build();
            try {
                // Each report gets a new client with 15-second connect, write and read timeouts,
                // and execute blocks this worker thread until a response arrives or a timeout
                // occurs.
                OkHttpClient okHttpClient = createHttpClient();
                Call call = okHttpClient.newCall(request);
                // The response is closed without reading its body, so any HTTP status counts as
                // sent and clears adEventLog.
                call.execute().close();
                adEventLog = null;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                // Runtime errors from building the client or executing the call are printed and
                // swallowed, just like IO errors.
                e.printStackTrace();
            }
        }
    }

    /**
     * Values are appended as given, without further encoding, and HashMap iteration order decides
     * whether data or timestamp comes first. A null or empty map returns url unchanged.
     */
    private String appendParams(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        if (params != null && params.size() > 0) {
            // If the base already has a query, every pair is joined with "&". Otherwise the first
            // uses "?", giving for example "base?data=x&timestamp=1".
            boolean first = url.contains("?");
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (i == 0 && !first) {
                    builder.append("?" + entry.getKey() + "=" + entry.getValue());
                } else {
                    builder.append("&" + entry.getKey() + "=" + entry.getValue());
                }
                i++;
            }
        }
        return builder.toString();
    }

    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Creates the shared Gson the first time a ReportTask needs it.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
