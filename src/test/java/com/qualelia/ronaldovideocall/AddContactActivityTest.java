/*
 * Drives the add screen through its buttons under Robolectric and feeds picker results back as if
 * the user had chosen files. Checks what reaches the database and an open call list. The second
 * test leaves the name empty to check that nothing is written and the screen stays open.
 */
package com.qualelia.ronaldovideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import db.DatabaseHelper;

import model.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddContactActivityTest {
    private final AddContactActivity activity = Robolectric.buildActivity(AddContactActivity.class).setup().get();

    private void pick(int button, String type, String uri) {
        activity.findViewById(button).performClick();
        // The click must have started a GET_CONTENT request of the right MIME type. That request
        // is then answered with RESULT_OK and the given URI.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(type, request.intent.getType());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    private Cursor rows() {
        return new DatabaseHelper(activity).db.rawQuery("SELECT * FROM dbtable", null);
    }

    @Test
    public void savedContactIsARowAndReloadsAnOpenList() {
        // The list screen is opened first so that its receiver is registered before the save
        // broadcasts.
        ListView list = Robolectric.buildActivity(ListCallActivity.class).setup().get().findViewById(R.id.listView1);
        ((EditText) activity.findViewById(R.id.et_name)).setText("Ana");
        ((EditText) activity.findViewById(R.id.et_number)).setText("555");
        pick(R.id.btn_image, "image/*", "file:///pic7.png");
        pick(R.id.btn_video, "video/*", "file:///clip8.mp4");
        activity.findViewById(R.id.btn_save).performClick();
        Cursor row = rows();
        assertTrue(row.moveToFirst());
        // Columns 1 to 4 follow the table's declared order after id.
        assertEquals("Ana|555|file:///pic7.png|file:///clip8.mp4",
                row.getString(1) + "|" + row.getString(2) + "|" + row.getString(3) + "|" + row.getString(4));
        assertTrue(activity.isFinishing());
        // The local broadcast is delivered on the main looper. It must be idled before the list
        // shows the new row after the two built-in ones.
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Ana", ((Contact) list.getAdapter().getItem(2)).name);
    }

    @Test
    public void aMissingFieldIsRefused() {
        ((EditText) activity.findViewById(R.id.et_number)).setText("555");
        pick(R.id.btn_image, "image/*", "file:///pic7.png");
        pick(R.id.btn_video, "video/*", "file:///clip8.mp4");
        activity.findViewById(R.id.btn_save).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please enter a name"));
        assertEquals(0, rows().getCount());
        assertFalse(activity.isFinishing());
    }
}
