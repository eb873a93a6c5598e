/*
 * Checks the call list screen: two built-in contacts ahead of saved rows, the intent a tap sends
 * to the call screen, the add and back buttons, and the reload on the AddCall broadcast. Also
 * checks how ad events switch between the ad container and the list. Several tests set the static
 * AppState.useFacebookAds before opening, because the expected ad behavior depends on it.
 */
package com.qualelia.ronaldovideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.AdLoadListener;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class ListCallActivityTest {
    private ListCallActivity open() {
        return Robolectric.buildActivity(ListCallActivity.class).setup().get();
    }

    @Test
    public void builtInContactsComeFirstAndATapOpensTheCallScreen() {
        AppState.useFacebookAds = false;
        // A saved row is written before opening, so the list loads it after the two built-in
        // contacts.
        new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication()).db.execSQL(
                "INSERT INTO dbtable (name, number, image, video) VALUES ('Ana', '555', 'file:///pic.png', 'file:///v.mp4')");
        ListCallActivity activity = open();
        ListView list = activity.findViewById(R.id.listView1);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("+351 900000001", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        // Built-in rows carry a drawable id, so the picture must be created from that resource.
        assertEquals(R.drawable.ronaldo1, shadowOf(((ImageView) row.findViewById(R.id.iv_photo)).getDrawable()).getCreatedFromResId());
        row = list.getAdapter().getView(2, null, list);
        assertEquals("Ana", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // A tap must pass the row's fields and its position as extras, and also store the position
        // in AppState, where the call screen reads it.
        shadowOf(list).performItemClick(2);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Ana|555|file:///pic.png|file:///v.mp4|2", call.getStringExtra("name") + "|" + call.getStringExtra("number") + "|"
                + call.getStringExtra("path") + "|" + call.getStringExtra("videoPath") + "|" + call.getIntExtra("position", -1));
        assertEquals(2, AppState.selectedPosition);
    }

    @Test
    public void backFinishesAndAddOpensTheAddScreen() {
        ActivityController<ListCallActivity> controller = Robolectric.buildActivity(ListCallActivity.class).setup();
        ListCallActivity activity = controller.get();
        activity.findViewById(R.id.iv_add_call).performClick();
        assertEquals(AddContactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        // Destroying the screen must unregister its receiver. A row added afterwards and announced
        // with the same AddCall broadcast must leave only the two built-in rows.
        controller.destroy();
        new DatabaseHelper(activity).db.execSQL("INSERT INTO dbtable (name, number, image, video) VALUES ('Ana', '555', 'file:///a.png', 'v')");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("AddCall"));
        ShadowLooper.idleMainLooper();
        assertEquals("a closed list no longer reloads", 2, activity.listView.getAdapter().getCount());
    }

    @Test
    public void failedBannerLeavesAFacebookBanner() {
        // With the default setup, the banner container is expected to end with two children, the
        // second a Facebook AdView.
        ViewGroup container = open().findViewById(R.id.adView);
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(1) instanceof AdView);
    }

    @Test
    public void facebookInterstitialErrorShowsTheList() {
        // With the flag true, the test expects the list visible and the ad container gone once
        // setup ends.
        AppState.useFacebookAds = true;
        ListCallActivity activity = open();
        assertEquals(View.GONE, activity.adContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
    }

    @Test
    public void facebookInterstitialEventsShowTheListAndALoadShowsTheAdThreeSecondsLater() {
        AppState.useFacebookAds = false;
        ListCallActivity activity = open();
        AdLoadListener listener = new AdLoadListener(activity);
        boolean[] shown = {false};
        // The anonymous subclass records show calls, so the delayed show can be seen without a
        // real ad.
        activity.interstitialAd = new InterstitialAd(activity, "id") {
            @Override
            public boolean show() {
                return shown[0] = true;
            }
        };
        // Each event starts from the state where the ad container covers the list, and each must
        // hide the container and show the list again.
        Runnable[] events = {() -> listener.onInterstitialDisplayed(null), () -> listener.onInterstitialDismissed(null), () -> listener.onAdLoaded(null)};
        for (Runnable event : events) {
            activity.adContainer.setVisibility(View.VISIBLE);
            activity.rootLayout.setVisibility(View.GONE);
            event.run();
            assertEquals(View.GONE, activity.adContainer.getVisibility());
            assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        }
        // The show posted by onAdLoaded must not run by 2999 ms and must run at 3000 ms.
        ShadowLooper.idleMainLooper(2999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(shown[0]);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(shown[0]);
    }
}
