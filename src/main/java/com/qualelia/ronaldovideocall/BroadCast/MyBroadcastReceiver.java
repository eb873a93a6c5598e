/*
 * Starts the ringtone screen when its broadcast arrives. Name, number and video path come from the
 * preferences file named after the package, which the call button in VideoCallActivity writes
 * before the alarm is set. Photo and position come from the received intent. Missing values fall
 * back to the defaults below.
 */
package com.qualelia.ronaldovideocall.BroadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.qualelia.ronaldovideocall.RingeToneActivity;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Name and number are taken from preferences, not from the extras of the received intent.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
        String name = sharedPreferences.getString("name", "not Acess");
        String number = sharedPreferences.getString("number", "00000000000");
        byte[] photo = intent.getByteArrayExtra("photo");
        int position = intent.getIntExtra("position", 0);
        String videoPath = sharedPreferences.getString("video",null);
        Log.e("MyBroadcastReceiver", name + "\n" + number + "\n file " + videoPath );
        Intent ringtoneIntent = new Intent(context, RingeToneActivity.class);
        // A new task is required because a receiver context has no activity task, and CLEAR_TASK
        // removes any activities already in that task.
        ringtoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ringtoneIntent.putExtra("name", name);
        ringtoneIntent.putExtra("number", number);
        ringtoneIntent.putExtra("photo", photo);
        ringtoneIntent.putExtra("position", position);
        ringtoneIntent.putExtra("videoPath",videoPath);
        context.startActivity(ringtoneIntent);
    }
}
