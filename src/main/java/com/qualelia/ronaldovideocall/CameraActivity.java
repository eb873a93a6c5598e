/*
 * Plays a looping video full screen while a small surface shows the front camera's preview, so the
 * screen looks like a live video call. onCreate picks the video from AppState.selectedPosition and
 * the videoPath extra, starts it once it is prepared and restarts it when it completes.
 * SurfaceCallback opens a front camera when the preview surface is created, starts and rotates the
 * preview when the surface changes, and releases the camera when the surface is destroyed. The
 * camera and previewing fields are the state these callbacks share, so surfaceCreated must run
 * before surfaceChanged can show anything. The end image and the back key both stop playback and
 * return to MainActivity in a fresh task.
 */
package com.qualelia.ronaldovideocall;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import state.AppState;

public class CameraActivity extends AppCompatActivity {
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; it is null whenever no front camera
     * could be opened.
     */
    public Camera camera;
    /**
     * Index that was passed to Camera.open, kept so surfaceChanged can read the same camera's
     * sensor orientation.
     */
    public int cameraId = 0;
    /**
     * True between startPreview and stopPreview; surfaceChanged checks it so a running preview is
     * stopped before it is restarted on the resized surface.
     */
    public boolean previewing;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;

    public String videoPath;
    public VideoView videoView;

    public class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (CameraActivity.this.previewing) {
                CameraActivity.this.camera.stopPreview();
                CameraActivity.this.previewing = false;
            }
            try {
                // When camera is null because no front camera opened, this call throws, and the
                // catch below ends the method, so no preview appears.
                CameraActivity.this.camera.setPreviewDisplay(holder);
                CameraActivity.this.camera.startPreview();
                CameraActivity.this.previewing = true;
                int cameraId = CameraActivity.this.cameraId;
                Camera camera = CameraActivity.this.camera;
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                int displayOrientation = 0;
                // Turns the display rotation index 1 to 3 into degrees; 0 and any other value
                // leave displayOrientation at 0.
                switch (CameraActivity.this.getWindowManager().getDefaultDisplay().getRotation()) {
                    case 1:
                        displayOrientation = 90;
                        break;
                    case 2:
                        displayOrientation = 180;
                        break;
                    case 3:
                        displayOrientation = 270;
                        break;
                }
                // Front camera preview is mirrored, so its rotation is inverted
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Worked example: sensor orientation 270 with the display at 90 gives
                    // (270+90)%360=0, then (360-0)%360=0; with the display at 0 it gives 270, then
                    // 90.
                    displayOrientation = (info.orientation + displayOrientation) % 360;
                    displayOrientation = (360 - displayOrientation) % 360;
                } else {
                    // Adding 360 keeps the value non-negative before the modulo; for example,
                    // sensor 90 with the display at 180 gives (90-180+360)%360=270.
                    displayOrientation = ((info.orientation - displayOrientation) + 360) % 360;
                }
                camera.setDisplayOrientation(displayOrientation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera c = null;
            // Scans every camera index and opens the ones that face front, recording the index in
            // cameraId for surfaceChanged.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    try {
                        c = Camera.open(i);
                        CameraActivity.this.cameraId = i;
                    } catch (RuntimeException e) {
                        e.getLocalizedMessage();
                    }
                }
            }
            // Without a front camera, or when opening it fails, camera stays null and the call
            // plays with no preview.
            CameraActivity.this.camera = c;
            if (c != null) {
                CameraActivity.this.camera.getParameters().getSupportedFocusModes().contains("auto");
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Stopping and releasing frees the camera for other apps; clearing the field
            // afterwards makes later callbacks see no camera.
            if (CameraActivity.this.camera != null) {
                CameraActivity.this.camera.stopPreview();
                CameraActivity.this.camera.release();
            }
            CameraActivity.this.camera = null;
            CameraActivity.this.previewing = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // May be null; then no video source is set and only the camera preview is shown.
        this.videoPath = getIntent().getStringExtra("videoPath");
        this.surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(new SurfaceCallback());
        this.surfaceHolder.setType(3);
        // Draws the preview surface above the video view so the small camera window stays visible
        // over the playing video.
        this.surfaceView.setZOrderOnTop(true);
        this.videoView = (VideoView) findViewById(R.id.video);
        ImageView endImage = (ImageView) findViewById(R.id.end);
        if (this.videoPath != null) {
            try {
                Uri uri;
                // Positions 0 and 1 play the bundled raw videos g1 and g2; any other position
                // parses videoPath as a URI instead.
                switch (AppState.selectedPosition) {
                    case 0:
                        uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.g1);
                        this.videoView.setVideoURI(uri);
                        break;
                    case 1:
                        uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.g2);
                        this.videoView.setVideoURI(uri);
                        break;
                    default:
                        this.videoView.setVideoURI(Uri.parse(this.videoPath));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.videoView.requestFocus();
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                CameraActivity.this.videoView.start();
            }
        });
        // Restarting on completion makes the video loop until the user ends the call.
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                CameraActivity.this.videoView.start();
            }
        });
        endImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped before the main screen opens; the two flags clear the task, so
        // pressing back from MainActivity does not return to this call.
        super.onBackPressed();
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.videoView.stopPlayback();
        }
        Intent in = new Intent(this, MainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }
}
