package app.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velreren.video.entity.AppConfig;
import com.velreren.video.entity.MoiveItem;
import com.velreren.video.entity.MoivesItem;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import app.ad.report.TaskExecutor;
import app.url.UrlManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the app's data from the server off the main thread and hands it to the main thread.
 */
public final class DataManager {

    private static final DataManager instance = new DataManager();

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppConfig config = new AppConfig();

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * The last fetched config, or an empty one until the first fetch has come in.
     */
    public AppConfig getConfig() {
        return config;
    }

    public void loadConfig() {
        this.<AppConfig>get(UrlManager.getInstance().getConfigUrl(), jsonParser(AppConfig.class), result -> config = result);
    }

    public void loadHome(Callback<List<MoiveItem>> callback) {
        get(UrlManager.getInstance().getHomeUrl(), jsonParser(new TypeToken<List<MoiveItem>>() {
        }.getType()), callback);
    }

    public void loadCategory(String classType, Callback<List<MoivesItem>> callback) {
        get(UrlManager.getInstance().getCategoryUrl(classType), jsonParser(new TypeToken<List<MoivesItem>>() {
        }.getType()), callback);
    }

    /**
     * GETs url on TaskExecutor, turns the body into a result with parser and hands it to callback
     * on the main thread. A failed request, or a body that gives no result, hands on nothing.
     */
    public <T> void get(String url, Parser<T> parser, Callback<T> callback) {
        TaskExecutor.getInstance().execute(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                T result = parser.parse(response.body());
                if (result != null) {
                    handler.post(() -> callback.onResult(result));
                }
            } catch (IOException | RuntimeException e) {
                Log.w("DataManager", "GET " + url + " failed", e);
            }
        });
    }

    private <T> Parser<T> jsonParser(Type type) {
        return body -> gson.fromJson(body.charStream(), type);
    }

    public interface Parser<T> {
        T parse(ResponseBody body) throws IOException;
    }

    public interface Callback<T> {
        void onResult(T result);
    }
}
