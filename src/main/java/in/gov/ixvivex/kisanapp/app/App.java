package in.gov.ixvivex.kisanapp.app;

import android.app.Application;

import in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.network.OkHttpClientRetrofit;
import in.gov.ixvivex.kisanapp.model.greendao.DaoMaster;
import in.gov.ixvivex.kisanapp.model.greendao.DaoSession;

/**
 * The application. Each service has its own REST client; their base URLs are settings (system
 * properties "kisanapp.url.kisan", ".cms", ".fsts" and ".markfed") that default to the services'
 * own hosts.
 */
public class App extends Application {
    private static App instance;
    private OkHttpClientRetrofit restClient, restClientCMS, restClientFSTS, restClientMARKFED;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The greenDAO session over the app's FSTS database. */
    public DaoSession getDaoSession() {
        if (daoSession == null)
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "fsts.db").getWritableDb()).newSession();
        return daoSession;
    }

    public static String getBaseUrl(String service, String defaultUrl) {
        return System.getProperty("kisanapp.url." + service, defaultUrl);
    }

    public static OkHttpClientRetrofit getRestClient() {
        if (instance.restClient == null)
            instance.restClient = new OkHttpClientRetrofit(instance, 0,
                    getBaseUrl("kisan", "https://kisan.mp.gov.in/MPKisanAPI/api/"));
        return instance.restClient;
    }

    public static OkHttpClientRetrofit getRestClientCMS() {
        if (instance.restClientCMS == null)
            instance.restClientCMS = new OkHttpClientRetrofit(instance, 0,
                    getBaseUrl("cms", "https://kisan.mp.gov.in/CMSAPI/api/"));
        return instance.restClientCMS;
    }

    public static OkHttpClientRetrofit getRestClientFSTS() {
        if (instance.restClientFSTS == null)
            instance.restClientFSTS = new OkHttpClientRetrofit(instance, 0,
                    getBaseUrl("fsts", "https://kisan.mp.gov.in/FSTSAPI/api/"));
        return instance.restClientFSTS;
    }

    public static OkHttpClientRetrofit getRestClientMARKFED() {
        if (instance.restClientMARKFED == null)
            instance.restClientMARKFED = new OkHttpClientRetrofit(instance, 0,
                    getBaseUrl("markfed", "https://kisan.mp.gov.in/MarkfedAPI/api/"));
        return instance.restClientMARKFED;
    }
}
