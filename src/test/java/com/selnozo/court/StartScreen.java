/*
 * Runs the app's launcher screen for five seconds of looper time and saves a picture of the last
 * screen reached. main runs this class through JUnitCore so that the Robolectric runner sets up
 * the Android environment, and the single test then builds each started activity in turn.
 */
package com.selnozo.court;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (surefire skips the name): launches the manifest's launcher activity under
 * Robolectric on a landscape 1280x720 screen, keeps the main looper running a while, following the
 * screens that open, then prints the one that shows and saves it to target/start-screen.png.
 * Run with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    /**
     * Total looper time. The loop idles in 100 ms steps, so this makes 50 steps.
     */
    static final long RUN_MS = 5000;

    public static void main(String[] args) {
        // Makes Robolectric instrument its Android jars at run time instead of loading
        // pre-instrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartScreen.class);
        // Failures are only printed as stack traces; the exit code below carries pass or fail.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread is not a daemon: exit, or exec:java waits for it forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        // Each step builds the activity that the previous screen started, if there is one, and
        // then idles 100 ms. screen keeps the last one built, and an intent without a component is
        // skipped.
        for (long ms = 0; ms < RUN_MS; ms += 100) {
            if (intent != null && intent.getComponent() != null) {
                // The class is known only from the intent, so it is loaded by name; the cast is
                // unchecked, which is why the warning is suppressed.
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                screen = Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
                System.out.println("opened " + type.getSimpleName());
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Only the screen built last is asked for its next started activity.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        View decor = screen.getWindow().getDecorView();
        // The picture takes the decor view's laid-out size. At mdpi one dp is one pixel, so the
        // qualifier's 1280x720 dp maps directly to pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into a bitmap gives real pixels because the class sets GraphicsMode NATIVE.
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getSimpleName() + " ("
                + decor.getWidth() + "x" + decor.getHeight() + "), saved " + png.getPath());
    }
}
