package app.ads;

import com.qualelia.ronaldovideocall.MainActivity;

public final class InterstitialCallback extends androidx.activity.result.c_2 {
    public final MainActivity activity;

    public InterstitialCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void f() {
        // Loads a new interstitial through the activity.
        MainActivity mainActivity = this.activity;
        int value = MainActivity.noneValue;
        mainActivity.loadInterstitialAd();
    }

    @Override
    public final void h() {
    }

    @Override
    public final void j() {
        // Drops the activity's reference to the current interstitial.
        this.activity.interstitialAd = null;
    }
}
