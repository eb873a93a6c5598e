/*
 * Exercises the contact screen that sets up a call. open() builds VideoCallActivity with a
 * contact's extras and the matching static AppState.selectedPosition. Each test then checks one
 * area: the shown contact and seconds, the wake-up alarm and preferences behind a tap, deleting
 * one database row, or back navigation. The alarm test writes the same preferences and targets the
 * same receiver that RingeToneActivityTest starts from, so both sets of tests must agree on the
 * keys.
 */
package com.qualelia.ronaldovideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.qualelia.ronaldovideocall.BroadCast.MyBroadcastReceiver;

import db.DatabaseHelper;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * AppState.selectedPosition is static and outlives each activity, so it is set anew before
     * every build. videoPath is always the same file URL.
     */
    private VideoCallActivity open(int position, String name, String number, String path) {
        AppState.selectedPosition = position;
        Intent intent = new Intent(app, VideoCallActivity.class).putExtra("name", name).putExtra("number", number)
                .putExtra("path", path).putExtra("videoPath", "file:///v.mp4").putExtra("position", position);
        return Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheContactAndTheChosenSeconds() {
        VideoCallActivity activity = open(1, "Ronaldo", "+351 900000002", "0");
        assertEquals("Ronaldo", ((TextView) activity.findViewById(R.id.sname)).getText().toString());
        assertEquals("+351 900000002", ((TextView) activity.findViewById(R.id.snumber)).getText().toString());
        ImageView user = activity.findViewById(R.id.user);
        // Position 1 shows ronaldo2 and position 0 shows ronaldo1, checked by the resource each
        // drawable was created from.
        assertEquals(R.drawable.ronaldo2, shadowOf(user.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ronaldo1, shadowOf(((ImageView) open(0, "R", "1", "0").findViewById(R.id.user)).getDrawable()).getCreatedFromResId());
        // With position 2 and a file URL that names no file, the view ends up with no drawable at
        // all.
        assertNull("a saved contact's picture, not a bundled one", ((ImageView) open(2, "Ana", "555", "file:///none.png").findViewById(R.id.user)).getDrawable());
        ((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(121);
        // Progress 121 must read as 30 seconds. The alarm test sets the same 121 and expects a
        // 30000 ms delay and a toast naming 30 seconds.
        assertEquals("30", activity.secondsText.getText().toString());
        ViewGroup ads = activity.findViewById(R.id.adView);
        // The stub Google banner reports no fill through the main looper, which setup has already
        // run. By this point the Facebook AdView is therefore the second child of the ad
        // container.
        assertTrue("the failed banner's fallback", ads.getChildAt(1) instanceof AdView);
    }

    /**
     * Runs the tap once with the local clock at 9 and once at 15, by choosing a whole-hour GMT
     * offset, so the alarm time is checked in both halves of the day.
     */
    @Test
    public void theAlarmLandsAtTheTapPlusTheChosenSecondsMorningAndAfternoon() {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        try {
            for (int localHour : new int[]{9, 15}) {
                // Maps the needed shift into the range -12 to 11. With UTC at 20, hour 9 gives
                // floorMod(1, 24) - 12 = -11 and hour 15 gives 7 - 12 = -5, formatted as GMT-11:00
                // and GMT-05:00.
                int offset = Math.floorMod(localHour - utcHour + 12, 24) - 12;
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
                VideoCallActivity activity = open(0, "Ronaldo", "+351 900000001", "0");
                ((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(121);
                // The click reads the clock somewhere between before and after, so the trigger
                // must fall between those two times plus 30000 ms.
                long before = System.currentTimeMillis();
                activity.findViewById(R.id.videoCall).performClick();
                long after = System.currentTimeMillis();
                ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
                ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
                assertTrue(localHour + "h: " + (alarm.getTriggerAtMs() - before), alarm.getTriggerAtMs() >= before + 30000 && alarm.getTriggerAtMs() <= after + 30000);
                // The alarm's PendingIntent must target the receiver that RingeToneActivityTest
                // calls by hand.
                assertEquals(MyBroadcastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
                SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
                // The videoPath extra is stored under the key video, next to the name and number.
                assertEquals("Ronaldo|+351 900000001|file:///v.mp4", prefs.getString("name", "") + "|" + prefs.getString("number", "") + "|" + prefs.getString("video", ""));
                assertTrue(ShadowToast.getTextOfLatestToast().contains("30 seconds"));
                // After scheduling, the screen sends the user to the home screen and finishes.
                assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
                assertTrue(activity.isFinishing());
            }
        } finally {
            // The default time zone is JVM-wide, so it is put back even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void deleteRemovesOnlyThatContactAndTheOpenListDropsIt() {
        DatabaseHelper helper = new DatabaseHelper(app);
        // The rows share either the name Ana or the number 555, so deleting Ana/555 must match
        // both columns. Two rows stay, and the first by id is Ana/556.
        helper.db.execSQL("INSERT INTO dbtable (name, number, image, video) VALUES ('Ana', '555', 'file:///a.png', 'v'), ('Ana', '556', 'file:///a.png', 'v'), ('Bo', '555', 'file:///b.png', 'v')");
        // The list screen is opened before the delete so the test can see it update.
        ListCallActivity list = Robolectric.buildActivity(ListCallActivity.class).setup().get();
        VideoCallActivity activity = open(2, "Ana", "555", "file:///a.png");
        activity.findViewById(R.id.delete).performClick();
        Cursor rows = helper.db.rawQuery("SELECT name, number FROM dbtable ORDER BY id", null);
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals("556", rows.getString(1));
        // Runs posted main-looper work before counting, so any update the delete posts to the open
        // list has taken effect.
        ShadowLooper.idleMainLooper();
        assertEquals(4, list.listView.getAdapter().getCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReopensTheCallList() {
        VideoCallActivity activity = open(0, "Ronaldo", "+351 900000001", "0");
        // The back button and the system back both leave by starting an activity. The second case
        // checks only that one was started.
        activity.findViewById(R.id.back).performClick();
        assertEquals(ListCallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity = open(0, "Ronaldo", "+351 900000001", "0");
        activity.onBackPressed();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
