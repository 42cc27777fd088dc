/*
 * Shows a drawable spinning without end in a dialog with a transparent window background, so only
 * the image appears. The constructor sets up the window and view, and each show starts the
 * rotation.
 */
package in.gov.ixvivex.kisanapp.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * The app's progress dialog: the given drawable, turning, on a transparent window.
 */
public class TransparentProgressDialog extends Dialog {
    private final ImageView imageView;

    public TransparentProgressDialog(Context context, int drawableRes) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageView = new ImageView(context);
        imageView.setImageResource(drawableRes);
        setContentView(imageView);
    }

    @Override
    public void show() {
        super.show();
        // Pivots at half the view's width and height, so the image turns about its centre once per
        // 1000 ms at constant speed until dismissed.
        RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(1000);
        imageView.startAnimation(rotation);
    }
}
