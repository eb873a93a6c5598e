/*
 * Shows an incoming-call screen: it posts an ongoing notification, plays the default ringtone and
 * vibrates in a loop until the user presses answer or decline. Pressing answer queues
 * StartCameraTask, which forwards the caller's extras to CameraActivity, and pressing decline
 * queues ReturnToMainTask, which silences the ringtone and vibration and opens MainActivity. Both
 * tasks run on the shared handler h after 300 ms and finish this activity. onDestroy then replaces
 * the incoming-call notification with a missed-call one and restores the ringer mode and stream
 * volumes saved in onCreate.
 */
package com.qualelia.ronaldovideocall;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class RingeToneActivity extends AppCompatActivity {
    public AudioManager audioManager;
    public String callerName;
    /**
     * Always true in this class; StartCameraTask passes it on as the "call" extra.
     */
    public boolean callIncoming = true;
    public String phoneNumber;
    public int position;
    public NotificationManager mNotificationManager;
    /**
     * These three audio values are captured in onCreate before ringing starts, so onDestroy can
     * write them back.
     */
    public int originalMusicVolume;
    public int originalRingVolume;
    public int originalRingerMode;
    public Resources res;
    public Ringtone ringtone;
    /**
     * Holds the pending answer or decline task; each press clears whatever is queued on it before
     * posting a new one.
     */
    public Handler h;
    public ImageView answerButton;
    public ImageView declineButton;
    public TextView statusView;
    public String videoPath;
    public PowerManager.WakeLock wakeLock;
    public Vibrator vibrator;

    public class AnswerTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    TranslateAnimation animSlide = new TranslateAnimation(0.0f, 200.0f, 0.0f, 0.0f);
                    animSlide.setDuration(1000);
                    animSlide.setFillAfter(true);
                    animSlide.setInterpolator(new LinearInterpolator());
                    // A later press replaces the task that an earlier one queued.
                    if (RingeToneActivity.this.h != null) {
                        RingeToneActivity.this.h.removeCallbacksAndMessages(null);
                    }
                    RingeToneActivity.this.h = new Handler();
                    // 300 ms later the task opens CameraActivity and finishes this screen;
                    // ACTION_UP also returns true, so the whole press is consumed.
                    RingeToneActivity.this.h.postDelayed(RingeToneActivity.this.new StartCameraTask(), 300);
                    return true;
                case MotionEvent.ACTION_UP:
                    return true;
                default:
                    return false;
            }
        }
    }

    public class DeclineTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    TranslateAnimation animSlide = new TranslateAnimation(0.0f, -200.0f, 0.0f, 0.0f);
                    animSlide.setDuration(1000);
                    animSlide.setFillAfter(true);
                    animSlide.setInterpolator(new LinearInterpolator());
                    // A later press replaces the task that an earlier one queued.
                    if (RingeToneActivity.this.h != null) {
                        RingeToneActivity.this.h.removeCallbacksAndMessages(null);
                    }
                    RingeToneActivity.this.h = new Handler();
                    // Decline uses the same 300 ms delay, and a press on either button cancels a
                    // task the other one queued.
                    RingeToneActivity.this.h.postDelayed(RingeToneActivity.this.new ReturnToMainTask(), 300);
                    return true;
                case MotionEvent.ACTION_UP:
                    return true;
                default:
                    return false;
            }
        }
    }

    public class ReturnToMainTask implements Runnable {
        @Override
        public void run() {
            // Ringtone and vibration are stopped here, before MainActivity opens, instead of
            // waiting for onDestroy.
            RingeToneActivity.this.vibrator.cancel();
            RingeToneActivity.this.ringtone.stop();
            Intent reIntent = new Intent(RingeToneActivity.this, MainActivity.class);
            RingeToneActivity.this.startActivity(reIntent);
            RingeToneActivity.this.finish();
        }
    }

    public class StartCameraTask implements Runnable {
        @Override
        public void run() {
            // Forwards the name, number, position and videoPath read from the incoming intent;
            // CameraActivity uses videoPath to pick its video.
            Intent videoTapIntent = new Intent(RingeToneActivity.this, CameraActivity.class);
            videoTapIntent.putExtra("name", RingeToneActivity.this.callerName);
            videoTapIntent.putExtra("number", RingeToneActivity.this.phoneNumber);
            videoTapIntent.putExtra("call", RingeToneActivity.this.callIncoming);
            videoTapIntent.putExtra("position", RingeToneActivity.this.position);
            videoTapIntent.putExtra("videoPath", RingeToneActivity.this.videoPath);
            RingeToneActivity.this.startActivity(videoTapIntent);
            RingeToneActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_tone);
        Bundle bundle = getIntent().getExtras();
        PowerManager pm = (PowerManager) getSystemService("power");
        Notification.Builder builder = new Notification.Builder(this);
        TextView number = (TextView) findViewById(R.id.phoneNumber);
        TextView name = (TextView) findViewById(R.id.callerName);
        Animation ringExpand = AnimationUtils.loadAnimation(this, R.anim.ring_expand);
        Animation ringShrink = AnimationUtils.loadAnimation(this, R.anim.ring_shrink);
        this.res = getResources();
        this.audioManager = (AudioManager) getSystemService("audio");
        this.mNotificationManager = (NotificationManager) getSystemService("notification");
        this.wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");
        this.originalRingerMode = this.audioManager.getRingerMode();
        this.originalRingVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_RING);
        this.originalMusicVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        RelativeLayout callActionTabs = (RelativeLayout) findViewById(R.id.callActionButtons);
        this.answerButton = (ImageView) findViewById(R.id.callActionAnswer);
        this.declineButton = (ImageView) findViewById(R.id.callActionDecline);
        this.statusView = (TextView) findViewById(R.id.callStatus);
        TextView duration = (TextView) findViewById(R.id.callDuration);
        LinearLayout main = (LinearLayout) findViewById(R.id.main);
        ImageView ring = (ImageView) findViewById(R.id.ring);
        ((AnimationDrawable) ((ImageView) findViewById(R.id.ball)).getBackground()).start();
        this.callerName = getIntent().getStringExtra("name");
        this.phoneNumber = getIntent().getStringExtra("number");
        name.setText(this.callerName);
        number.setText(this.phoneNumber);
        this.videoPath = getIntent().getStringExtra("videoPath");
        // Falls back to 0 when the intent has no "position" extra.
        this.position = getIntent().getIntExtra("position", 0);
        this.wakeLock.setReferenceCounted(false);
        builder.setSmallIcon(R.drawable.call_icon);
        // Ongoing, so the user cannot swipe it away while the phone rings; it is posted with id
        // 1001, which onDestroy cancels.
        builder.setOngoing(true);
        builder.setContentTitle(this.callerName);
        // Notification.Builder.setColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setColor(Color.rgb(4, 137, 209));
        }
        builder.setContentText(this.res.getString(R.string.incoming_call));
        this.mNotificationManager.notify(1001, builder.build());
        this.answerButton.setOnTouchListener(new AnswerTouchListener());
        this.declineButton.setOnTouchListener(new DeclineTouchListener());
        this.statusView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.call_status_pulse));
        // Looks up the device's default ringtone through its RingtoneManager URI.
        this.ringtone = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        this.vibrator = (Vibrator) getSystemService("vibrator");
        this.ringtone.play();
        // The first value is the delay before vibrating and the rest alternate on and off for 1000
        // ms each; repeat index 0 loops the pattern from the start until cancel is called.
        this.vibrator.vibrate(new long[]{1000, 1000, 1000, 1000, 1000}, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The incoming-call notification is removed and a missed-call notification with id 1002 is
        // posted on every destroy, whichever button led here.
        this.mNotificationManager.cancel(1001);
        Notification.Builder missedCallNotificationBuilder = new Notification.Builder(this);
        missedCallNotificationBuilder.setSmallIcon(android.R.drawable.stat_notify_missed_call);
        missedCallNotificationBuilder.setContentTitle(this.callerName);
        missedCallNotificationBuilder.setContentText(this.res.getString(R.string.missed_call));
        if (Build.VERSION.SDK_INT >= 21) {
            missedCallNotificationBuilder.setColor(Color.rgb(4, 137, 209));
        }
        missedCallNotificationBuilder.setAutoCancel(true);
        // Tapping the missed-call notification sends a VIEW intent with the calls directory type;
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
        Intent missedCallIntent = new Intent("android.intent.action.VIEW");
        missedCallIntent.setType("vnd.android.cursor.dir/calls");
        missedCallNotificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, missedCallIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        missedCallIntent.setType("vnd.android.cursor.dir/calls");
        this.mNotificationManager.notify(1002, missedCallNotificationBuilder.build());
        this.wakeLock.release();
        // Restores the ringer mode and the ring and music volumes saved in onCreate; flag 0 asks
        // for no volume UI.
        this.audioManager.setRingerMode(this.originalRingerMode);
        this.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.originalRingVolume, 0);
        this.vibrator.cancel();
        this.ringtone.stop();
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.originalMusicVolume, 0);
    }
}
