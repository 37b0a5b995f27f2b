/*
 * A main method that prepares a backend and then runs the nested Robolectric test class through
 * JUnitCore. Unless qichenglive.baseurl is already set, main() starts the server class loaded by
 * name on the port given as the first argument (8089 by default) and points that property at it.
 * Run.start() resolves the launch intent's activity, takes it through setup, and lets the main
 * looper run for about two seconds. It then draws the decor view into a PNG and prints the visible
 * texts. The exit code is 0 only when the run passed.
 */
package com.ixvera.qichenglive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the stand-in backend (unless -Dqichenglive.baseurl names
 * one), then, with Robolectric as the host, launches the manifest's launcher activity, prints the
 * texts it shows and writes a screenshot to target/screen.png.
 */
public class Launcher {

    public static void main(String[] args) throws Exception {
        // Set before the Robolectric runner is created.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("qichenglive.baseurl") == null) {
            int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
            // The server class is looked up by name, so it is needed on the classpath only when no
            // base URL is given; start(int) is invoked as a static method.
            Class.forName("standin.StandInServer").getMethod("start", int.class).invoke(null, port);
            System.setProperty("qichenglive.baseurl", "http://127.0.0.1:" + port + "/");
        }
        Result result = JUnitCore.runClasses(Run.class);
        // Each failure's stack trace goes to standard output before the process exits.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Twenty rounds of a 100 ms sleep followed by idling let posted work and network
            // callbacks reach the UI before the screenshot.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target folder must already exist, because FileOutputStream does not create
            // folders.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            printTexts(root);
            System.out.println("screenshot: target/screen.png");
        }

        private static void printTexts(View view) {
            // A hidden or gone view is skipped together with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Only non-empty texts with some of their area on screen are printed.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0
                    && view.getGlobalVisibleRect(new Rect())) {
                System.out.println(((TextView) view).getText());
            }
            // Children are visited in order, depth first, so texts print in layout tree order.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
