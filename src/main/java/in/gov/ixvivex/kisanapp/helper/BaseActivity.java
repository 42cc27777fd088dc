/*
 * Gives screens shared UI helpers: short toasts, one non-cancelable spinning progress dialog, OK
 * alerts that can close a screen, and screen switching. The progress dialog is the only state;
 * showProgress creates it and dismissProgress closes and forgets it, so they pair around work. The
 * empty onClick lets subclasses register as click listeners and override it.
 */
package in.gov.ixvivex.kisanapp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import in.gov.ixvivex.kisanapp.R;

/**
 * The app's screens: toasts, the progress dialog, alerts and switching screens.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Null before the first showProgress and again after each dismissProgress.
     */
    private TransparentProgressDialog progressDialog;

    @Override
    public void onClick(View view) {
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        // Does nothing while the activity is finishing or a dialog is already showing, so repeated
        // calls leave a single spinner.
        if (isFinishing() || (progressDialog != null && progressDialog.isShowing()))
            return;
        progressDialog = new TransparentProgressDialog(this, R.drawable.spinner);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Cleared even when the dialog was not showing, so the next showProgress always builds a
        // fresh dialog.
        progressDialog = null;
    }

    /**
     * The activity argument, not this one, owns the alert and is the one finished.
     */
    public void showAlert(Activity activity, String message, boolean finish) {
        showAgriStackAlert(activity, message, finish);
    }

    public void switchActivity(Context context, Class<?> activityClass, boolean finish) {
        context.startActivity(new Intent(context, activityClass));
        // finish only applies to an Activity context; other contexts just start the new screen.
        if (finish && context instanceof Activity)
            ((Activity) context).finish();
    }

    public void showMobileVerificationDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.alert_msg_verify_mobile)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** An alert with an OK button that, with finish, also closes the activity. */
    public static void showAgriStackAlert(Activity activity, CharSequence text, boolean finish) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Reached only through OK, since setCancelable(false) blocks back and outside
                    // taps.
                    if (finish)
                        activity.finish();
                })
                .show();
    }
}
