/*
 * Lists the contacts a user can call: two built-in entries followed by every row of the local
 * dbtable table, shown through ContactAdapter. loadContacts rebuilds the whole list, along with
 * its views and ad setup, and runs once from onCreate and again whenever a local "AddCall"
 * broadcast reaches the receiver that onCreate registers and onDestroy removes. Tapping an entry
 * stores its index in AppState.selectedPosition and starts VideoCallActivity with that contact's
 * fields as extras. A banner ad is always requested, and an interstitial is loaded only when
 * AppState.useFacebookAds is set.
 */
package com.qualelia.ronaldovideocall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import adapter.ContactAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.AdLoadListener;
import app.ads.ListCallBannerAd;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import db.DatabaseHelper;

import java.util.ArrayList;

import model.Contact;

import state.AppState;

public class ListCallActivity extends Activity implements View.OnClickListener {
    public DatabaseHelper dbHelper;
    public ImageView addCallButton;
    public ImageView backButton;
    /**
     * Raw list of Contact objects in which indexes 0 and 1 are the built-in entries and later
     * indexes follow database row order; the adapter and the click handler share it by position.
     */
    public ArrayList contacts;
    public TextView emptyView;
    public ListView listView;
    public RelativeLayout adContainer;
    public RelativeLayout rootLayout;
    public InterstitialAd interstitialAd;
    /**
     * Reruns loadContacts so a contact saved elsewhere appears without reopening this screen.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ListCallActivity.this.loadContacts();
        }
    };

    public class CallItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                // CameraActivity reads this index to choose its video, so the list order decides
                // what plays.
                AppState.selectedPosition = position;
                Intent intent = new Intent(ListCallActivity.this, VideoCallActivity.class);
                intent.putExtra("name", ((Contact) ListCallActivity.this.contacts.get(position)).name);
                intent.putExtra("number", ((Contact) ListCallActivity.this.contacts.get(position)).number);
                intent.putExtra("path", ((Contact) ListCallActivity.this.contacts.get(position)).imagePath);
                intent.putExtra("videoPath", ((Contact) ListCallActivity.this.contacts.get(position)).videoPath);
                intent.putExtra("position", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ListCallActivity.this.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(ListCallActivity.this.getApplicationContext(), "Please Select Medium Size Video and Image...", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_call_acrivity);
        View adContainer = findViewById(R.id.adView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_id));
        ((LinearLayout) adContainer).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new ListCallBannerAd(this, adContainer));
        loadContacts();
        IntentFilter filter = new IntentFilter("AddCall");
        // Register the receiver for local "AddCall" broadcasts
        LocalBroadcastManager.getInstance(this).registerReceiver(this.refreshReceiver, filter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.refreshReceiver);
    }

    public void loadContacts() {
        this.adContainer = (RelativeLayout) findViewById(R.id.rl_ad_view);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        this.listView = (ListView) findViewById(R.id.listView1);
        this.emptyView = (TextView) findViewById(R.id.tv_no_data);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.addCallButton = (ImageView) findViewById(R.id.iv_add_call);
        // MainActivity sets this flag when its own interstitial fails to load, so this screen
        // loads the Facebook interstitial as a fallback; otherwise the ad container is hidden and
        // the root layout is shown.
        if (AppState.useFacebookAds) {
            this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id));
            AdLoadListener adLoadConfig = new AdLoadListener(this);
            this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(adLoadConfig).build());
        } else {
            this.adContainer.setVisibility(View.GONE);
            this.rootLayout.setVisibility(View.VISIBLE);
        }
        this.dbHelper = new DatabaseHelper(this);
        this.dbHelper.getWritableDatabase();
        // Each refresh starts from a new list, so repeated broadcasts never add the built-in
        // entries twice.
        if (this.contacts != null) {
            this.contacts.clear();
        }
        this.contacts = new ArrayList();
        // The two built-in contacts store resource ids as decimal strings, made with
        // String.valueOf, in imagePath and videoPath.
        for (int i = 0; i < 2; i++) {
            int imageRes;
            Contact contact = new Contact();
            if (i == 0) {
                contact.name = "Ronaldo";
                contact.number = "+351 900000001";
                imageRes = R.drawable.ronaldo1;
                contact.imagePath = String.valueOf(imageRes);
                contact.videoPath = String.valueOf(R.raw.g1);
            } else if (i == 1) {
                contact.name = "Ronaldo";
                contact.number = "+351 900000002";
                imageRes = R.drawable.ronaldo2;
                contact.imagePath = String.valueOf(imageRes);
                contact.videoPath = String.valueOf(R.raw.g1);
            }
            this.contacts.add(contact);
        }
        ArrayList contactList = this.contacts;
        SQLiteOpenHelper helper = this.dbHelper;
        ArrayList savedContacts = new ArrayList();
        // Columns are read by index: 1 is the name, 2 the number, 3 the image path and 4 the video
        // path, while column 0 is not read.
        Cursor cursor = helper.getWritableDatabase().rawQuery("SELECT  * FROM dbtable", null);
        // An empty table makes moveToFirst return false, which leaves only the built-in entries.
        if (cursor.moveToFirst()) {
            do {
                Contact contact2 = new Contact();
                contact2.name = cursor.getString(1);
                contact2.number = cursor.getString(2);
                contact2.imagePath = cursor.getString(3);
                contact2.videoPath = cursor.getString(4);
                savedContacts.add(contact2);
            } while (cursor.moveToNext());
        }
        cursor.close();
        helper.close();
        // Database rows are appended after the built-in entries, so a saved contact's position
        // starts at 2.
        contactList.addAll(savedContacts);
        this.listView.setAdapter(new ContactAdapter(this, this.contacts));
        this.listView.setOnItemClickListener(new CallItemClickListener());
        if (this.contacts.size() == 0) {
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.backButton.setOnClickListener(this);
        this.addCallButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.iv_add_call:
                startActivity(new Intent(this, AddContactActivity.class));
                return;
            default:
                return;
        }
    }
}
