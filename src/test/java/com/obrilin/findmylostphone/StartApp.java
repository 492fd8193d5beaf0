/*
 * Starts the app from its launch intent under Robolectric with native graphics, lets the splash's
 * delayed start run, then opens the next activity and reports on it. The test prints that screen's
 * class name and each shown non-empty text, depth-first, and draws its decor view into a PNG. main
 * runs the class through JUnit on a daemon thread and turns the result into the exit status, so it
 * can also be launched as a program.
 */
package com.obrilin.findmylostphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher does (README): waits out the splash, then prints the screen
 * reached and its visible texts and saves a picture of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Opens the launcher activity, lets its 3 s pass and opens the screen it starts. */
    public static Activity startFromLauncher() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Builds and resumes the activity named by the launch intent; asSubclass throws if that
        // class is not an Activity.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // Runs main-looper tasks due within 3 s, which is when the splash is expected to start the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Takes the first started activity from the queue; if none was started it is null and the
        // next line throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = startFromLauncher();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // setup has laid out the decor view, so its size sets the picture size; NATIVE graphics
        // mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist or opening the
        // stream fails.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown also requires every ancestor to be visible, so texts inside hidden containers
        // are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        // Robolectric's main looper thread is no daemon: run on a daemon thread and exit when done.
        final boolean[] ok = new boolean[1];
        // One-element array so the lambda can set the result; it stays false if the run throws.
        Thread thread = new Thread(() -> ok[0] = JUnitCore.runClasses(StartApp.class).wasSuccessful());
        thread.setDaemon(true);
        thread.start();
        thread.join();
        System.exit(ok[0] ? 0 : 1);
    }
}
