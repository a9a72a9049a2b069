/*
 * Boots the app as a launcher would, under Robolectric. It asks the package manager for the launch
 * intent and builds that activity, then advances its main looper two seconds so the splash's
 * delayed start fires. It then builds whichever activity the splash started. It prints that
 * screen's class name and the text of its visible TextViews, and saves the window drawn into a
 * 1080x1920 bitmap as a PNG. NATIVE graphics mode makes draw() paint real pixels into the bitmap.
 */
package ir.dorbenex.app.bipolar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with Robolectric as its host (README: mvn -B test -Dtest=Start): launches the
 * manifest's launcher activity, lets the splash pass, prints what MainActivity shows and saves it
 * as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Two seconds is the splash delay that StartTest checks. Without advancing the looper, no
        // next activity would have been started yet.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This is null if the splash started nothing, and the next line would then fail.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        View root = main.getWindow().getDecorView();
        print(root);
        // The root is measured and laid out at exactly the bitmap's size, so the drawing fills the
        // 1080x1920 image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }

    /**
     * This walks the tree depth first and prints each visible TextView with text, buttons
     * included. Only the view's own visibility is checked, so a visible TextView inside a hidden
     * parent still prints.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
