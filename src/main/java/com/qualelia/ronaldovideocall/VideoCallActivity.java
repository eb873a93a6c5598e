/*
 * Screen for one saved caller that schedules a delayed fake call. onCreate loads a banner ad,
 * opens the database, reads the caller from intent extras, records the current date and time, and
 * lets a circular seek bar set the delay in seconds. The call button saves the caller to
 * preferences, sets a wake-up alarm aimed at MyBroadcastReceiver, and sends the user home. The
 * delete button removes the caller's rows and announces the change with a local broadcast.
 */
package com.qualelia.ronaldovideocall;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.qualelia.ronaldovideocall.BroadCast.MyBroadcastReceiver;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import app.ads.VideoCallBannerAd;

import db.DatabaseHelper;

import state.AppState;

public class VideoCallActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public DatabaseHelper callDatabase;
    /**
     * Never changed in this class, so the "call" extra is always true.
     */
    public boolean isCall = true;
    public String photoPath;
    public String name;
    public String number;

    public String videoPath;
    public TextView numberText;
    public TextView secondsText;
    public TextView nameText;
    public TextView videoCallButton;
    public int position;
    /**
     * Together with the four fields below, set once in onCreate and used as the base time of the
     * alarm.
     */
    public int day;
    public int hour;
    public int minute;
    public int month;
    public int year;
    public CircleImageView userImage;

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back opens the list, delete removes the caller, and the call
        // button schedules the call. Any other id returns without finishing the activity.
        int id = v.getId();
        if (id != R.id.back) {
            if (id != R.id.delete) {
                if (id != R.id.videoCall) {
                    return;
                }

                // MyBroadcastReceiver reads name, number and video path from this file, so these
                // must be written before the alarm can fire. commit blocks until the write is
                // done.
                SharedPreferences.Editor edit = getSharedPreferences(getPackageName(), 0).edit();
                edit.putString("name", this.name);
                edit.putString("number", this.number);
                edit.putString("video", this.videoPath);
                edit.apply();
                edit.commit();

                // Throws if the seconds text is not a number.
                int seconds = Integer.parseInt(this.secondsText.getText().toString());

                // Explicit intent, so only MyBroadcastReceiver receives the alarm.
                Intent intent = new Intent(VideoCallActivity.this, MyBroadcastReceiver.class);
                intent.putExtra("name", this.name);
                intent.putExtra("number", this.number);
                intent.putExtra("call", this.isCall);
                intent.putExtra("position", this.position);
                intent.putExtra("videoPath", this.videoPath);

                // Starts from now and replaces the date, hour and minute with the values captured
                // in onCreate. Seconds and milliseconds keep the current time, and the chosen
                // seconds are added.
                Calendar cAlarm = Calendar.getInstance();
                cAlarm.setTimeInMillis(System.currentTimeMillis());
                cAlarm.set(Calendar.HOUR_OF_DAY, hour);
                cAlarm.set(Calendar.MINUTE, minute);
                cAlarm.set(Calendar.MONTH, month);
                cAlarm.set(Calendar.YEAR, year);
                cAlarm.set(Calendar.DAY_OF_MONTH, day);
                // Example: if the screen opens at 10:15:05 and the button is pressed at 10:15:40
                // with 30 seconds chosen, the alarm time is 10:15:40 plus 30 seconds, which is
                // 10:16:10.
                cAlarm.add(Calendar.SECOND, seconds);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // The target and request code are the same on every press, and AlarmManager.set
                // cancels an earlier alarm for the same PendingIntent, so a new schedule replaces
                // the old one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(VideoCallActivity.this, 0, intent, 0);
                alarmManager.set(AlarmManager.RTC_WAKEUP, cAlarm.getTimeInMillis(), pendingIntent);

                Toast.makeText(this, "your call schedule set Call With " + this.secondsText.getText().toString() + " seconds successfully your app minimize ", Toast.LENGTH_LONG).show();
                // Sends the user to the home screen, then closes this screen.
                Intent intent1 = new Intent(Intent.ACTION_MAIN);
                intent1.addCategory(Intent.CATEGORY_HOME);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                finish();


                return;
            }
            DatabaseHelper helper = this.callDatabase;
            String callNumber = this.number;
            String callName = this.name;
            SQLiteDatabase writableDatabase = helper.db;
            // Only rows matching both number and name are removed. Listeners for "AddCall" can
            // then refresh, and the method falls through to finish below.
            writableDatabase.execSQL("DELETE FROM dbtable WHERE number= ? AND name= ?", new Object[]{callNumber, callName});
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("AddCall"));
        } else {
            // Back returns to the call list and then finishes.
            startActivity(new Intent(this, ListCallActivity.class));
        }
        finish();

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_call);
        View adContainer = findViewById(R.id.adView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_id));
        ((LinearLayout) adContainer).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new VideoCallBannerAd(this, adContainer));

        DatabaseHelper helper = new DatabaseHelper(this);
        this.callDatabase = helper;
        // Called only to open the database, and the returned handle is not kept.
        helper.getWritableDatabase();

        this.name = getIntent().getStringExtra("name");
        this.number = getIntent().getStringExtra("number");
        this.photoPath = getIntent().getStringExtra("path");
        this.position = getIntent().getIntExtra("position", 0);
        this.videoPath = getIntent().getStringExtra("videoPath");
        this.userImage = (CircleImageView) findViewById(R.id.user);
        this.videoCallButton = (TextView) findViewById(R.id.videoCall);
        this.nameText = (TextView) findViewById(R.id.sname);
        this.numberText = (TextView) findViewById(R.id.snumber);
        this.secondsText = (TextView) findViewById(R.id.sec);
        this.backButton = (ImageView) findViewById(R.id.back);

        ImageView imageView = (ImageView) findViewById(R.id.delete);
        imageView.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.videoCallButton.setOnClickListener(this);

        HoloCircleSeekBar holoCircleSeekBar = findViewById(R.id.seekBar1);

        // Positions 0 and 1 use bundled images, while any other position loads the "path" extra as
        // a URI. Uri.parse throws on null, so that extra is needed in that case.
        switch (AppState.selectedPosition) {
            case 0:
                this.userImage.setImageResource(R.drawable.ronaldo1);
                break;
            case 1:
                this.userImage.setImageResource(R.drawable.ronaldo2);
                break;
            default:
                this.userImage.setImageURI(Uri.parse(this.photoPath));
                break;

        }

        this.nameText.setText(this.name);

        // Records the creation time, which onClick uses as the base time for the alarm.
        Calendar instance = Calendar.getInstance();
                day = instance.get(Calendar.DAY_OF_MONTH);
                month = instance.get(Calendar.MONTH);
                year = instance.get(Calendar.YEAR);
                hour = instance.get(Calendar.HOUR_OF_DAY);
                minute = instance.get(Calendar.MINUTE);

        this.numberText.setText(this.number);

        holoCircleSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
        }

         /**
          * Maps seek bar progress to the seconds text read by onClick.
          */
         public final class SeekBarListener implements HoloCircleSeekBar.OnCircleSeekBarChangeListener {

        public void onProgressChanged(HoloCircleSeekBar holoCircleSeekBar, int progress, boolean fromUser) {
            // Integer division by 4, so progress 100 shows 25 and progress 0 to 3 shows 0.
            int seconds = progress / 4;
            VideoCallActivity.this.secondsText.setText(String.valueOf(seconds));
        }

        public void onStartTrackingTouch(HoloCircleSeekBar holoCircleSeekBar) {
        }

        public void onStopTrackingTouch(HoloCircleSeekBar holoCircleSeekBar) {
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate.
        this.callDatabase.close();
    }

    @Override
    public final void onBackPressed() {
        // Back always returns to the call list instead of the default back behaviour.
        startActivity(new Intent(this, ListCallActivity.class));
        finish();
    }
}
