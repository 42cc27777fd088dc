// Stand-in for the TourGuide library (tourguide.tourguide, not served): a small working tooltip
// overlay. playOn shows the tooltip's title and description, with the pointer, over the given view;
// cleanUp takes them away.
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows the tour when playOn runs. If the target is not laid out yet, it retries through post.
 * Otherwise it covers the activity's content with a dimmed frame that holds the tooltip text and,
 * when a pointer is set, a 40-pixel dot centred on the target. cleanUp detaches that frame, and
 * playOn calls it first, so at most one frame shows.
 */
public class TourGuide {
    public enum Technique { Click }

    private final Activity activity;
    private Pointer pointer;
    private ToolTip toolTip;
    private Overlay overlay;
    private FrameLayout shown;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    /** The overlay while the tour shows, else null. */
    public Overlay getOverlay() {
        return shown == null ? null : overlay;
    }

    public TourGuide playOn(View target) {
        cleanUp();
        if (!target.isLaidOut()) {
            target.post(() -> playOn(target));
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        shown = new FrameLayout(activity);
        shown.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        int[] at = new int[2], origin = new int[2];
        target.getLocationInWindow(at);
        content.getLocationInWindow(origin);
        int x = at[0] - origin[0], y = at[1] - origin[1];

        TextView tip = new TextView(activity);
        tip.setText(toolTip.title + "\n" + toolTip.description);
        tip.setTextColor(Color.BLACK);
        tip.setBackgroundColor(Color.WHITE);
        tip.setPadding(24, 16, 24, 16);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        tipParams.rightMargin = Math.max(content.getWidth() - x, 0);
        tipParams.bottomMargin = Math.max(content.getHeight() - y, 0);
        if ((toolTip.gravity & Gravity.LEFT) != Gravity.LEFT) tipParams.rightMargin = 0;
        shown.addView(tip, tipParams);

        if (pointer != null) {
            View dot = new View(activity);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            dot.setBackground(circle);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(40, 40);
            dotParams.leftMargin = x + target.getWidth() / 2 - 20;
            dotParams.topMargin = y + target.getHeight() / 2 - 20;
            shown.addView(dot, dotParams);
        }
        content.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (overlay != null && overlay.enterAnimation != null) shown.startAnimation(overlay.enterAnimation);
        return this;
    }

    public void cleanUp() {
        if (shown == null) return;
        ((ViewGroup) shown.getParent()).removeView(shown);
        if (overlay != null && overlay.exitAnimation != null) shown.startAnimation(overlay.exitAnimation);
        shown = null;
    }
}
