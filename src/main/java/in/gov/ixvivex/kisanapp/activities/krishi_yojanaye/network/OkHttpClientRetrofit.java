/*
 * Builds the Retrofit-backed AppWebService used for network calls. The constructor first makes an
 * OkHttpClient with timeouts, an optional auth interceptor, certificate pins and a TLS-only
 * connection spec, then wraps it in Retrofit with scalar and Gson converters. The service is
 * created once per instance and handed out by getWebService.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.utils.AuthInterceptor;
import in.gov.ixvivex.kisanapp.rest.service.AppWebService;

import java.net.URI;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.TlsVersion;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OkHttpClientRetrofit {

    private final AppWebService apiService;

    public OkHttpClientRetrofit(Context context, int userType, String baseUrl) {
        OkHttpClient client = buildSecureOkHttpClient(context, userType, baseUrl);

        Gson gson = new GsonBuilder().setLenient().create();

        // Callbacks are posted to the main looper so they can touch views. ScalarsConverterFactory
        // is added first so String and primitive bodies are handled before Gson, which is set
        // lenient toward malformed JSON. Retrofit rejects a baseUrl that does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiService = retrofit.create(AppWebService.class);
    }

    private OkHttpClient buildSecureOkHttpClient(Context context, int userType, String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);

        // Auth interceptor only for user type 26
        if (userType == 26)
            builder.addInterceptor(new AuthInterceptor(context));

        // Host from base url
        String host = getHostFromBaseUrl(baseUrl);

        // The parsed host only decides whether pinning is added at all. The pins themselves apply
        // to the two hosts named below, so a base URL for any other host gets no pin check, and a
        // base URL with no scheme parses with a null host and skips pinning.
        if (host != null && !host.isEmpty()) {
            // Each host lists two pins, and a connection passes if any certificate in its chain
            // matches either one.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add("kisan.mp.gov.in", "sha256/v71iT5A2Ug3QgNR7QO1KH+PwRjVurOHWGnb9ZKhPtnE=", "sha256/Hq6EZq6muujuRFpgCLUYYYWHkzDZb2BQnuAVTByTPMM=")
                    .add("varahmihir-coe.mp.gov.in", "sha256/B6P9gx/HU0Q2Hb/ssnh9zHnoN1zYwfAOINWlvbFTod0=", "sha256/Hq6EZq6muujuRFpgCLUYYYWHkzDZb2BQnuAVTByTPMM=")
                    .build();
            builder.certificatePinner(certificatePinner);
        }

        // TLS setup
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                .build();
        // This is the only spec allowed, so plain http URLs are refused and nothing below TLS 1.2
        // is negotiated.
        builder.connectionSpecs(Collections.singletonList(spec));

        return builder.build();
    }

    // helper: get host from baseUrl
    private String getHostFromBaseUrl(String baseUrl) {
        try {
            return new URI(baseUrl).getHost();
        } catch (Exception e) {
            // A URISyntaxException or any other failure yields null, which skips pinning instead
            // of failing construction.
            return null;
        }
    }

    public static RequestBody convertJsonToRequestBody(JSONObject jsonObject) {
        // Null in gives null out; otherwise the JSON text is sent with a UTF-8 JSON media type.
        if (jsonObject == null) return null;
        return RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
    }


    public AppWebService getWebService() {
        return apiService;
    }
}
