/*
 * Steps through the app's screens in the order the app opens them by itself, beginning at the
 * launcher activity. Each activity is built and resumed under Robolectric, dumped, and then polled
 * for the next intent it starts. That intent becomes the next loop pass. The run ends when a
 * screen starts nothing within the wait.
 */
package com.elrilia.eenglish5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Does the Android launcher's part: starts the activity that the manifest's launcher intent
 * names, lets it hand over, starts the activity it asked for, and for each screen prints its
 * visible texts and writes a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The loop keeps going only while the previous screen produced an intent, so a screen that
        // never hands over ends the run. The screen counter numbers the screenshot files.
        for (int screen = 1; intent != null; screen++) {
            // The class comes from the intent's component name. asSubclass throws if that class is
            // not an Activity, which fails the test rather than building a wrong type.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its views are
            // attached and laid out before show() measures them.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            show(activity, "target/screen" + screen + "-" + type.getSimpleName() + ".png");
            // Cleared so that the wait below runs. An intent left over from the last screen would
            // otherwise end the wait at once.
            intent = null;
            // Waits at most 8 s of wall-clock time and checks every 100 ms. This catches an intent
            // started late from another thread. getNextStartedActivity removes the intent it
            // returns, so each intent is handled once.
            for (long end = System.currentTimeMillis() + 8000; intent == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void show(Activity activity, String png) throws Exception {
        // Autoflush with UTF-8 encoding, so non-ASCII screen texts print intact and appear in step
        // with the screenshot lines.
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        View root = activity.getWindow().getDecorView();
        out.println("== " + activity.getClass().getSimpleName());
        printTexts(root, out);
        // The bitmap takes the decor view's laid-out size. createBitmap throws if either dimension
        // is zero, so this depends on setup() having laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        out.println("screenshot: " + png);
    }

    private static void printTexts(View view, PrintStream out) {
        // Hidden views and their whole subtrees are skipped, so only text a user could see is
        // printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
