package app.url;

import com.instrumentalist.fetch.conversely.R;
import com.velreren.video.MoiveApplication;

/**
 * The server's addresses. The base comes from the server_url string, or from the system property
 * server.url when it is set, read on each call.
 */
public final class UrlManager {

    private static final UrlManager instance = new UrlManager();

    public static UrlManager getInstance() {
        return instance;
    }

    private String getBaseUrl() {
        return System.getProperty("server.url", MoiveApplication.getInstance().getContext().getString(R.string.server_url));
    }

    public String getAdLogUrl() {
        return getBaseUrl() + "adlog";
    }

    public String getConfigUrl() {
        return getBaseUrl() + "config";
    }

    public String getHomeUrl() {
        return getBaseUrl() + "home";
    }

    public String getCategoryUrl(String classType) {
        return getBaseUrl() + "category/" + classType;
    }
}
