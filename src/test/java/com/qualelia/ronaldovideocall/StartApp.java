/*
 * Finds the launcher activity through the package manager's launch intent, then creates and
 * resumes it. It runs the main looper's pending work and prints the activity's title and a
 * depth-first walk of its visible views.
 */
package com.qualelia.ronaldovideocall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: launches the manifest's launcher activity under Robolectric, as its host
 * would, and prints what the opened screen shows. Run with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during setup, such as the stub ad SDKs' posted load failures, before
        // the screen is printed.
        ShadowLooper.idleMainLooper();
        System.out.println("Opened " + launcher.getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Pre-order walk. An invisible or gone view returns before its children, so a hidden group
     * hides its whole subtree. Clickable views with an id print their entry name in brackets, and
     * non-empty texts print indented by two spaces at every depth.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && view.getId() != View.NO_ID) {
            System.out.println("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
