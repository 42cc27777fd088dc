/*
 * Attaches the saved login token to each outgoing OkHttp request as a bearer header.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the saved login token, when there is one, as the request's bearer authorization.
 */
public class AuthInterceptor implements Interceptor {
    private final Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Reads the token on every request rather than once, so a login or logout takes effect
        // without rebuilding the client.
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString("token", null);
        Request request = chain.request();
        // With no saved token the request goes out unchanged.
        if (token == null)
            return chain.proceed(request);
        // header() replaces any Authorization header already on the request; for a token "abc" the
        // header sent is "Bearer abc".
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
