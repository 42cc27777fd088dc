/*
 * Keeps the single application instance in a static field so static helpers can reach it. It opens
 * the greenDAO session lazily and hands out one REST client per service name, built on the first
 * request for that name.
 */
package in.gov.ixvivex.kisanapp.app;

import android.app.Application;

import in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.network.OkHttpClientRetrofit;
import in.gov.ixvivex.kisanapp.model.greendao.DaoMaster;
import in.gov.ixvivex.kisanapp.model.greendao.DaoSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The application. Each service has its own REST client; their base URLs are settings (system
 * properties "kisanapp.url.kisan", ".cms", ".fsts" and ".markfed") that default to
 * placeholder hosts.
 */
public class App extends Application {
    private static App instance;
    private final Map<String, OkHttpClientRetrofit> restClients = new HashMap<>();
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every static client getter dereferences instance, so they work only after this line has
        // run.
        instance = this;
    }

    /** The greenDAO session over the app's FSTS database. */
    public DaoSession getDaoSession() {
        // Created on the first call and reused after that.
        if (daoSession == null)
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "fsts.db").getWritableDb()).newSession();
        return daoSession;
    }

    public static String getBaseUrl(String service, String defaultUrl) {
        // For example, service "cms" reads the system property kisanapp.url.cms and falls back to
        // defaultUrl when that property is unset.
        return System.getProperty("kisanapp.url." + service, defaultUrl);
    }

    private static OkHttpClientRetrofit restClient(String service, String defaultUrl) {
        // The base URL is read only when a service's client is first built; later calls return the
        // cached client even if the property has changed.
        return instance.restClients.computeIfAbsent(service,
                name -> new OkHttpClientRetrofit(instance, 0, getBaseUrl(name, defaultUrl)));
    }

    public static OkHttpClientRetrofit getRestClient() {
        return restClient("kisan", "https://kisan.portal.example/");
    }

    public static OkHttpClientRetrofit getRestClientCMS() {
        return restClient("cms", "https://cms.portal.example/");
    }

    public static OkHttpClientRetrofit getRestClientFSTS() {
        return restClient("fsts", "https://fsts.portal.example/");
    }

    public static OkHttpClientRetrofit getRestClientMARKFED() {
        return restClient("markfed", "https://markfed.portal.example/");
    }
}
