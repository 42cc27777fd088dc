package in.gov.ixvivex.kisanapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waits for the stand-in server's replies, which reach the main thread as on a phone. */
public final class TestUtil {

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The rows that the list shows, each as the texts of its two views joined by a space. */
    public static List<String> shown(RecyclerView list, int first, int second) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(first)).getText() + " " + ((TextView) row.findViewById(second)).getText());
        }
        return rows;
    }

    /** The next screen the activity started (permission requests aside), or null. */
    public static Intent nextIntent(Activity activity) {
        Intent intent;
        do intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The class name of the next screen the activity started, or null. */
    public static String nextScreen(Activity activity) {
        Intent intent = nextIntent(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The map that the screen's map fragment hands out. */
    public static GoogleMap map(FragmentActivity activity, int fragmentId) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(fragmentId)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** A finger's tap on the map's view where the point lies. */
    public static void tap(FragmentActivity activity, int fragmentId, LatLng point) {
        View view = activity.getSupportFragmentManager().findFragmentById(fragmentId).getView();
        Point at = map(activity, fragmentId).getProjection().toScreenLocation(point);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the drop-down list that shows last. */
    public static void pickFromPopup(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the drop-down list that shows last. */
    public static java.util.List<String> popupItems() {
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        java.util.List<String> items = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(String.valueOf(list.getAdapter().getItem(i)));
        return items;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
