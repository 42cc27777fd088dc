package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import android.content.Context;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.helper.TransparentProgressDialog;

/**
 * The app's progress dialog, one at a time; the text names the wait for accessibility services.
 */
public class LoadingDialog {
    private static TransparentProgressDialog dialog;

    public static void showLoadingDialog(Context context, String text) {
        cancelLoading();
        dialog = new TransparentProgressDialog(context, R.drawable.spinner);
        dialog.getWindow().getDecorView().setContentDescription(text);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancelLoading() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }
}
