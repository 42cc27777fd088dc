package in.gov.ixvivex.kisanapp.activities.mpsslr.utils;

import android.content.Context;

import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.LoadingDialog;

/**
 * The dashboard's progress dialog: the app's one progress dialog, on the screen given to init.
 */
public class ProgressLoading {
    private static Context context;

    public static void init(Context screen) {
        context = screen;
    }

    public static void show(String message) {
        LoadingDialog.showLoadingDialog(context, message);
    }

    public static void dismiss() {
        LoadingDialog.cancelLoading();
    }
}
