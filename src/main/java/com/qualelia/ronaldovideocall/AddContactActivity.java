/*
 * Collects a name and a number from two fields, and a picture URI and a video URI from the system
 * content picker, then writes them as one row and closes. Button clicks go through onClick either
 * to pick or to save. Picker results come back in onActivityResult, keyed by request code, and
 * stay in fields until save checks that all four values are present.
 */
package com.qualelia.ronaldovideocall;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import db.DatabaseHelper;

/**
 * Saves a contact: name, number, a picked picture and a picked video, as one dbtable row.
 */
public class AddContactActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes that tell onActivityResult which path field a picked URI fills, so the two
     * must differ.
     */
    public static final int PICK_IMAGE = 1;
    public static final int PICK_VIDEO = 2;
    public EditText nameEdit;
    public EditText numberEdit;
    /**
     * Both paths are null until a pick succeeds, and save refuses to write while either one is
     * null.
     */
    public String imagePath;
    public String videoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        this.nameEdit = (EditText) findViewById(R.id.et_name);
        this.numberEdit = (EditText) findViewById(R.id.et_number);
        findViewById(R.id.btn_image).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_image:
                pick("image/*", PICK_IMAGE);
                return;
            case R.id.btn_video:
                pick("video/*", PICK_VIDEO);
                return;
            case R.id.btn_save:
                save();
                return;
            default:
                return;
        }
    }

    public void pick(String type, int requestCode) {
        // ACTION_GET_CONTENT with a MIME wildcard lets any app serving that content type answer.
        // The result arrives later, through onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI returns early, so any earlier choice stays in
        // place.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == PICK_IMAGE) {
            this.imagePath = data.getData().toString();
        } else if (requestCode == PICK_VIDEO) {
            this.videoPath = data.getData().toString();
        }
    }

    public void save() {
        // Trimming makes a field holding only spaces count as empty.
        String name = this.nameEdit.getText().toString().trim();
        String number = this.numberEdit.getText().toString().trim();
        if (name.isEmpty() || number.isEmpty() || this.imagePath == null || this.videoPath == null) {
            Toast.makeText(this, "Please enter a name and a number, and pick a picture and a video", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", number);
        values.put("image", this.imagePath);
        values.put("video", this.videoPath);
        // A new helper opens the writable database, creating dbtable on first use. The id column
        // is left to AUTOINCREMENT.
        new DatabaseHelper(this).db.insert("dbtable", null, values);
        // Lets an open call list reload.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("AddCall"));
        // Closing returns to whichever screen started this one.
        finish();
    }
}
