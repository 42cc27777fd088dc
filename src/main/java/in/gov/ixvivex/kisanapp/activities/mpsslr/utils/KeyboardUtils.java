/*
 * Hides the on-screen keyboard for an activity's window.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Uses the focused view's window token; with nothing focused it falls back to the window's
     * decor view, so there is always a token to pass.
     */
    public static void hideSoftInput(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused == null) focused = activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }
}
