/*
 * Opens the call screen with different selected positions and registered cameras to check which
 * clip plays and how the camera preview is set up. open writes AppState.selectedPosition before
 * building the activity, because the clip choice is expected as soon as setup ends. addCamera
 * registers camera info with Robolectric so the activity can find cameras.
 */
package com.qualelia.ronaldovideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowVideoView;

import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private CameraActivity open(int position) {
        AppState.selectedPosition = position;
        // Every opening carries a saved video path, but only positions past the built-in ones are
        // expected to play it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("videoPath", "file:///saved.mp4");
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Test
    public void playsTheBundledClipsThenTheContactsOwnLooped() {
        // Positions 0 and 1 play bundled raw clips, addressed by an android.resource URI built
        // from the package and the resource id.
        assertEquals("android.resource://com.qualelia.ronaldovideocall/" + R.raw.g1, shadowOf(open(0).videoView).getVideoURIString());
        assertEquals("android.resource://com.qualelia.ronaldovideocall/" + R.raw.g2, shadowOf(open(1).videoView).getVideoURIString());
        CameraActivity activity = open(2);
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals("file:///saved.mp4", video.getVideoURIString());
        // Firing the completion listener must restart playback, so the contact's clip plays in a
        // loop.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.videoView.isPlaying());
    }

    @Test
    public void cameraPreviewFollowsTheScreenRotation() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 90);
        CameraActivity activity = open(0);
        // Rotation 2 is Surface.ROTATION_180, a half turn.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(2);
        SurfaceHolder.Callback callback = shadowOf(activity.surfaceView).getFakeSurfaceHolder().getCallbacks().iterator().next();
        callback.surfaceCreated(activity.surfaceHolder);
        // surfaceCreated must pick id 1, the front-facing camera, even though the back camera is
        // registered first.
        assertEquals(1, activity.cameraId);
        // The expected values follow the usual preview math. Front: (90 + 180) % 360 = 270,
        // mirrored to (360 - 270) % 360 = 90. Back: (90 - 180 + 360) % 360 = 270.
        callback.surfaceChanged(activity.surfaceHolder, 0, 96, 128);
        assertEquals("front: (90 + 180) mirrored", 90, shadowOf(activity.camera).getDisplayOrientation());
        assertTrue(shadowOf(activity.camera).isPreviewing());
        activity.camera.release();
        activity.cameraId = 0;
        activity.camera = Camera.open(0);
        callback.surfaceChanged(activity.surfaceHolder, 0, 96, 128);
        assertEquals("back: 90 - 180", 270, shadowOf(activity.camera).getDisplayOrientation());
    }

    @Test
    public void withoutAFrontCameraTheCallPlaysWithNoPreview() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        CameraActivity activity = open(0);
        SurfaceHolder.Callback callback = shadowOf(activity.surfaceView).getFakeSurfaceHolder().getCallbacks().iterator().next();
        // With no front-facing camera, all three surface callbacks must run without throwing, and
        // camera is null at the end.
        callback.surfaceCreated(activity.surfaceHolder);
        callback.surfaceChanged(activity.surfaceHolder, 0, 96, 128);
        callback.surfaceDestroyed(activity.surfaceHolder);
        assertNull(activity.camera);
    }

    @Test
    public void endStopsPlaybackAndReturnsToAClearedHome() {
        CameraActivity activity = open(0);
        activity.videoView.start();
        // End must stop the video, start the home screen with NEW_TASK and CLEAR_TASK so the back
        // stack is emptied, and finish this screen.
        activity.findViewById(R.id.end).performClick();
        assertEquals(ShadowVideoView.STOP, shadowOf(activity.videoView).getCurrentVideoState());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(activity.isFinishing());
    }
}
