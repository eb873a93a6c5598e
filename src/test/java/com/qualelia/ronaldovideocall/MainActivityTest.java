/*
 * Checks the home screen: how the interstitial's load outcome sets the shared ad flag, how a shown
 * ad is dropped and reloaded, the camera permission gate in front of the call list, and the
 * intents behind the add, rate, more-apps and share buttons. loadAd reaches the activity's first
 * anonymous class by reflection so it can hand over a loaded ad directly.
 */
package com.qualelia.ronaldovideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ads.InterstitialCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The load callback that MainActivity hands to the interstitial, fed an ad that loaded. */
    private InterstitialAd loadAd() throws Exception {
        // The lookup relies on MainActivity$1 being its load callback. Adding an anonymous class
        // ahead of it in MainActivity would break the cast.
        Constructor<?> loaded = Class.forName(MainActivity.class.getName() + "$1").getDeclaredConstructor(MainActivity.class);
        loaded.setAccessible(true);
        InterstitialAd ad = new InterstitialAd();
        ((InterstitialAdLoadCallback) loaded.newInstance(activity)).onAdLoaded(ad);
        return ad;
    }

    @Test
    public void interstitialLoadDecidesTheAdNetwork() throws Exception {
        // A second activity is built with the flag cleared. Its load is expected to fail under
        // Robolectric and set the flag, and the successful load that follows must clear it again.
        AppState.useFacebookAds = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue("a failed load", AppState.useFacebookAds);
        InterstitialAd ad = loadAd();
        assertFalse(AppState.useFacebookAds);
        assertSame(ad, activity.interstitialAd);
        // The loaded ad must be stored in the activity and given an InterstitialCallback.
        assertTrue(ad.callback instanceof InterstitialCallback);
    }

    @Test
    public void shownInterstitialIsDroppedAndReloadedOnDismissal() throws Exception {
        ShadowLooper.idleMainLooper();
        InterstitialAd ad = loadAd();
        // Showing must clear the activity's reference at once. After the looper runs, the reload
        // that follows is expected to fail and set the flag.
        ad.show(activity);
        assertNull(activity.interstitialAd);
        ShadowLooper.idleMainLooper();
        assertTrue(AppState.useFacebookAds);
    }

    @Test
    public void addOpensTheAddScreen() {
        assertEquals(AddContactActivity.class.getName(), click(R.id.ca_add).getComponent().getClassName());
    }

    @Test
    public void listOpensOnlyWithTheCameraPermission() throws Exception {
        click(R.id.cv_list);
        assertEquals("android.permission.CAMERA", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A denied result and an empty result must both leave the list closed. Empty arrays are
        // what a cancelled permission dialog delivers.
        activity.onRequestPermissionsResult(111, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        activity.onRequestPermissionsResult(111, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        InterstitialAd ad = loadAd();
        // Once the permission is granted, the list opens and the loaded interstitial is shown,
        // which clears the stored reference.
        activity.onRequestPermissionsResult(111, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertEquals(ListCallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull("the loaded interstitial was shown", activity.interstitialAd);
    }

    @Test
    public void rateUsAndMoreAppsOpenStorePages() {
        Intent rate = click(R.id.cv_rateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.qualelia.ronaldovideocall", rate.getDataString());
        Intent more = click(R.id.cv_moreapp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void shareAppOffersAChooserOfPlainText() {
        // The share intent is wrapped in a chooser, so the inner intent is read from EXTRA_INTENT,
        // and its text must mention the app's name.
        Intent chooser = click(R.id.cv_shareapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
    }
}
