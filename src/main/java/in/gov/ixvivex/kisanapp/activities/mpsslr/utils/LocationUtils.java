/*
 * Checks which location providers are on and shows a dialog that can send the user to the system
 * location settings; the two public alerts differ only in their message text.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import in.gov.ixvivex.kisanapp.R;

public class LocationUtils {

    /** 0 when location is off, 1 when it is on without high accuracy (GPS and network), -1 when fine. */
    public static int get_location_data(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Example: GPS on and network off gives gps true and network false, so this check passes
        // and the next line returns 1; with both on it returns -1.
        if (!gps && !network) return 0;
        return gps && network ? -1 : 1;
    }

    public static void showGPSDisabledAlertToUser(Activity activity) {
        showLocationSettingsAlert(activity, R.string.gps_disabled_alert);
    }

    public static void showHighAccuracyAlertToUser(Activity activity) {
        showLocationSettingsAlert(activity, R.string.high_accuracy_alert);
    }

    /**
     * setCancelable(false) stops the back key and outside taps from closing the dialog, so the
     * user must pick a button; cancel only closes it, and the positive button opens the location
     * source settings screen.
     */
    private static void showLocationSettingsAlert(Activity activity, int message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.location_settings, (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }
}
