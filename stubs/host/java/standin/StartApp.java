// The start command's host (on a phone, the launcher): it opens in Robolectric the launcher activity,
// or the one named by -Dactivity (a full class name, or one starting with "." under the app's
// package), with the stand-in server running; then it prints the texts its window shows and saves
// a PNG of the window to target/start.png.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + name : name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Unlike a phone's launcher, whose main looper keeps running, this host runs the looper's
        // queued work only thirty times, 100 ms apart (about three seconds), so that anything
        // posted later than that, such as a late map or checkout callback, is missing from the
        // printed texts and the saved image.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View window = activity.getWindow().getDecorView();
        System.out.println("== " + screen.getName());
        print(window);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null)
            System.out.println("== toast\n" + ShadowToast.getTextOfLatestToast());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/start.png");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0 || text.getHint() != null)
                System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        }
    }
}
