/*
 * Reports whether the device has an internet connection by handing the check to
 * AppValidation.isInternetAvaillable.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.utils;

import android.content.Context;

import in.gov.ixvivex.kisanapp.helper.AppValidation;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        return AppValidation.isInternetAvaillable(context);
    }
}
