/*
 * Serves as the home menu: five cards open the contact form, the call list, the app's store
 * listing, the developer's store page and a share chooser. An interstitial ad is requested in
 * onCreate, and its outcome sets AppState.useFacebookAds, which ListCallActivity reads to decide
 * whether to load its own interstitial. On API 23 and later, opening the call list first requests
 * the camera permission, and the list and any loaded interstitial are shown only from
 * onRequestPermissionsResult once that permission is granted.
 */
package com.qualelia.ronaldovideocall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.ads.InterstitialCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import state.AppState;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public CardView addCard;
    public CardView listCard;
    public CardView rateCard;
    public CardView moreAppsCard;
    /**
     * Null until a load succeeds and again after a failure; each show call checks for null first.
     */
    public InterstitialAd interstitialAd;
    /**
     * Links the camera permission request to its answer in onRequestPermissionsResult.
     */
    public int permissionRequestCode = 111;
    public CardView shareCard;

    public void loadInterstitialAd() {
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                MainActivity.this.interstitialAd = null;
                // A failed load switches ListCallActivity to its fallback interstitial, and a
                // later successful load switches it back.
                AppState.useFacebookAds = true;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                MainActivity.this.interstitialAd = interstitialAd;
                AppState.useFacebookAds = false;
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(MainActivity.this));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadInterstitialAd();
        this.addCard = (CardView) findViewById(R.id.ca_add);
        this.listCard = (CardView) findViewById(R.id.cv_list);
        this.shareCard = (CardView) findViewById(R.id.cv_shareapp);
        this.rateCard = (CardView) findViewById(R.id.cv_rateus);
        this.moreAppsCard = (CardView) findViewById(R.id.cv_moreapp);
        this.addCard.setOnClickListener(this);
        this.listCard.setOnClickListener(this);
        this.rateCard.setOnClickListener(this);
        this.shareCard.setOnClickListener(this);
        this.moreAppsCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cases that build an intent break to the single startActivity at the end; the list case
        // returns early because it starts its own activity or waits for the permission result.
        Intent in = null;
        switch (v.getId()) {
            case R.id.ca_add:
                in = new Intent(this, AddContactActivity.class);
                break;
            case R.id.cv_list:
                if (Build.VERSION.SDK_INT >= 23) {
                    // The list is not opened here; onRequestPermissionsResult opens it once the
                    // user grants the camera.
                    requestPermissions(new String[]{"android.permission.CAMERA"}, this.permissionRequestCode);
                    return;
                }
                // Below API 23 permissions are granted at install time, so the list opens at once,
                // followed by the interstitial if one is loaded.
                startActivity(new Intent(this, ListCallActivity.class));
                if (this.interstitialAd != null) {
                    this.interstitialAd.show(this);
                }
                return;
            case R.id.cv_moreapp:
                in = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Developer"));
                break;
            case R.id.cv_rateus:
                in = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                break;
            case R.id.cv_shareapp:
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("text/plain");
                share.putExtra("android.intent.extra.TEXT", "It is best appliction for fack video call try now \n" + getResources().getString(R.string.app_name) + " .click the link to download now \n http://play.google.com/store/apps/details?id=" + getPackageName());
                in = Intent.createChooser(share, "Share using");
                break;
            default:
                return;
        }
        startActivity(in);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so its length is checked
        // before the first entry is read; a denial leaves the user on this screen.
        if (requestCode == this.permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, ListCallActivity.class));
            if (this.interstitialAd != null) {
                this.interstitialAd.show(this);
            }
        }
    }
}
