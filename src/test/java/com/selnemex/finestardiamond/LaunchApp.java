/*
 * Runs under the project's test runner with native graphics, so drawing the window yields real
 * pixels. start is called for the launcher intent and again for each activity intent with a
 * component that the app fires, and the last activity started is the one reported and captured.
 */
package com.selnemex.finestardiamond;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selnemex.finestardiamond.Global.Global_Class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command (see RunApp): launches the app's launcher activity, runs each activity
 * that the app starts as Android would, lets the screens settle, prints what shows and saves a screenshot.
 * Not part of the test suite.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // A finestar.baseUrl system property points the app at another server; without it the
        // current value stays.
        Global_Class.BASE_URL = System.getProperty("finestar.baseUrl", Global_Class.BASE_URL);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher intent: " + intent);
        Activity shown = start(intent);
        // One hundred rounds, each idling the main looper for 100 ms of its clock and sleeping 20
        // ms of real time for other threads, about ten seconds of app time in all; any intent with
        // a component started in a round is built and becomes the shown activity.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) shown = start(started);
        }
        // Looked up in the loutFrame container with the framework fragment manager; a null result
        // prints none.
        Fragment fragment = shown.getFragmentManager().findFragmentById(R.id.loutFrame);
        System.out.println("activity: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        System.out.println("fragment: " + (fragment == null ? "none" : fragment.getClass().getName()));
        View root = shown.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window that was never laid out
        // still gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launch.png");
        // Creates target/screenshots if needed, so the stream can open.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component name; the loop only passes intents
        // that have a component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("started: " + type.getSimpleName());
        // setup takes the activity through create, start and resume until it is visible, as a
        // launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
