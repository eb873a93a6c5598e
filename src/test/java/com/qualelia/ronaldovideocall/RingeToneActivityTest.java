/*
 * Drives the incoming-call screen the way a fired alarm reaches it. Each test's setup registers a
 * playable default ringtone with the media shadow and stores a contact in the package-named
 * preferences. It then calls MyBroadcastReceiver.onReceive directly and builds RingeToneActivity
 * from the intent that receiver started. The tests check the ringing state on open, the delayed
 * answer, the decline, and what destroying the screen leaves behind. The application, controller
 * and activity fields are rebuilt before every test, so no test sees another's presses or
 * lifecycle.
 */
package com.qualelia.ronaldovideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qualelia.ronaldovideocall.BroadCast.MyBroadcastReceiver;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingeToneActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the destroy test can drive the lifecycle past setup.
     */
    private ActivityController<RingeToneActivity> controller;
    private RingeToneActivity activity;

    /**
     * The media info, volume and preferences are all put in place before onReceive and setup run,
     * because those calls are where the receiver and the screen read them.
     */
    @Before
    public void ring() {
        // The device's default ringtone, at a volume that rings.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Flags 0 asks for no volume UI and no sound on the change.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Mode 0 is MODE_PRIVATE. The keys are the ones VideoCallActivityTest sees
        // VideoCallActivity write when it schedules the alarm.
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putString("name", "Ronaldo").putString("number", "+351 900000001").putString("video", "file:///v.mp4").commit();
        // The position extra 2 is expected back in the camera intent when the call is answered.
        new MyBroadcastReceiver().onReceive(app, new Intent(app, MyBroadcastReceiver.class).putExtra("position", 2));
        // getNextStartedActivity removes the intent it returns. If the receiver started nothing,
        // this is null and the next line fails with a NullPointerException.
        Intent started = shadowOf(app).getNextStartedActivity();
        // The flags must be exactly new-task plus clear-task, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        // setup() runs create, start, post-create and resume and makes the window visible, so the
        // screen is already ringing when each test body starts.
        controller = Robolectric.buildActivity(RingeToneActivity.class, started).setup();
        activity = controller.get();
    }

    private Vibrator vibrator() {
        return app.getSystemService(Vibrator.class);
    }

    /**
     * Sends only an ACTION_DOWN at (1, 1), with no ACTION_UP. Only handlers that act on touch-down
     * see it; a click listener would not fire.
     */
    private void press(int button) {
        activity.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void theAlarmOpensARingingCall() {
        assertEquals("Ronaldo", ((TextView) activity.findViewById(R.id.callerName)).getText().toString());
        assertEquals("+351 900000001", ((TextView) activity.findViewById(R.id.phoneNumber)).getText().toString());
        // ringtone and statusView are read straight off the activity, so they must stay visible to
        // this package.
        assertTrue(activity.ringtone.isPlaying());
        assertTrue(shadowOf(vibrator()).isVibrating());
        // A repeat index of 0 means the vibration pattern loops from its start instead of playing
        // once, which would be -1.
        assertEquals(0, shadowOf(vibrator()).getRepeat());
        // 1001 is the notification the destroy test expects to be cancelled.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1001));
        // The cast throws if the ball's background is not an AnimationDrawable.
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.ball).getBackground()).isRunning());
        assertNotNull(activity.statusView.getAnimation());
    }

    @Test
    public void answerOpensTheVideoCall300MillisecondsAfterThePress() {
        press(R.id.callActionAnswer);
        // Advancing the paused main looper by 299 ms and then by 1 ms pins the start to exactly
        // 300 ms after the press: nothing is started at 299, and the camera screen is started at
        // 300.
        ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
        // peek leaves the intent queued, unlike getNextStartedActivity below.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), call.getComponent().getClassName());
        // Joins both extras so one check covers them: the video from the preferences and the
        // receiver's position 2. A missing position would read -1.
        assertEquals("file:///v.mp4|2", call.getStringExtra("videoPath") + "|" + call.getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineStopsRingingAndReturnsHome() {
        press(R.id.callActionDecline);
        // Runs the same 300 ms of posted work as the answer path before anything is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(activity.ringtone.isPlaying());
        assertTrue(shadowOf(vibrator()).isCancelled());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the ringing screen leaves the back stack", activity.isFinishing());
    }

    @Test
    public void destroyPostsAMissedCallAndPutsBackTheAudio() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Reads the ringer mode and the volumes of stream 2 (STREAM_RING) and stream 3
        // (STREAM_MUSIC) once the screen is set up. The lines below then move all three away, so a
        // missed restore shows.
        int ringer = audio.getRingerMode();
        int ring = audio.getStreamVolume(2);
        int music = audio.getStreamVolume(3);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(2, ring + 1, 0);
        audio.setStreamVolume(3, music + 1, 0);
        // Destroying must cancel notification 1001, post 1002, and put the three audio values back
        // to those read above.
        controller.destroy();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNull(shadowOf(notifications).getNotification(1001));
        assertNotNull(shadowOf(notifications).getNotification(1002));
        // Compares everything as one joined string, so a failure prints all three values at once.
        assertEquals(ringer + "|" + ring + "|" + music, audio.getRingerMode() + "|" + audio.getStreamVolume(2) + "|" + audio.getStreamVolume(3));
    }
}
