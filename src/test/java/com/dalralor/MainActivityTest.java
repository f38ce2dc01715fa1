/*
 * Drives MainActivity under Robolectric and checks, through the calls Engine records, what reaches
 * the native side: startup values, work posted with runOnGLThread, the notification permission
 * request and a rotation. Engine's record is static, so each test resets it first, or older calls
 * would satisfy Engine.last and Engine.await.
 */
package com.dalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;

import engine.Engine;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void onCreateHandsTheEngineItsValuesAndRunsWorkOnTheGLThread() throws Exception {
        Engine.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs any work the activity posted to the main looper during setup before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Engine.last gives the newest call of that name or null, so a call that never came fails
        // here with a NullPointerException.
        assertEquals(activity.getApplicationInfo().sourceDir, Engine.last("setAPKResourcePath").args[0]);
        assertEquals(metrics.density, Engine.last("setScreenDensity").args[0]);
        assertEquals(activity.getFilesDir().getAbsolutePath(), Engine.last("setDocumentPath").args[0]);
        Object[] size = Engine.last("onCreateFinished").args;
        assertEquals(metrics.widthPixels, size[0]);
        assertEquals(metrics.heightPixels, size[1]);
        assertTrue(activity.findViewById(128) instanceof TouchSurfaceView);

        // The runnable runs on another thread; the latch waits up to five seconds for it, and the
        // thread's name is kept for the check.
        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<Thread> thread = new AtomicReference<>();
        activity.runOnGLThread(() -> {
            thread.set(Thread.currentThread());
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(thread.get().getName().startsWith("GLThread"));
    }

    @Test
    public void startAsksToPostNotificationsAndARotationReachesTheEngine() {
        Engine.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The display reports ROTATION_90 before the configuration change so the activity reads
        // that rotation; await blocks up to 5000 ms and throws an AssertionError if the call never
        // comes.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        Engine.Call rotation = Engine.await("onScreenRotation", 5000);
        assertEquals(Surface.ROTATION_90, rotation.args[0]);
        assertTrue(rotation.thread.startsWith("GLThread"));
    }
}
