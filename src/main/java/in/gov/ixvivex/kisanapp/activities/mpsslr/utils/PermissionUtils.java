package in.gov.ixvivex.kisanapp.activities.mpsslr.utils;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {

    /**
     * Asks for the permission; the answer reaches the activity's onRequestPermissionsResult, which
     * decides, finishActivity or not, what a refusal means.
     */
    public static void requestPermission(Activity activity, int requestCode, String permission, boolean finishActivity) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
