package com.dalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;

import engine.Engine;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void onCreateHandsTheEngineItsValuesAndRunsWorkOnTheGLThread() throws Exception {
        Engine.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(activity.getApplicationInfo().sourceDir, Engine.last("setAPKResourcePath").args[0]);
        assertEquals(metrics.density, Engine.last("setScreenDensity").args[0]);
        assertEquals(activity.getFilesDir().getAbsolutePath(), Engine.last("setDocumentPath").args[0]);
        Object[] size = Engine.last("onCreateFinished").args;
        assertEquals(metrics.widthPixels, size[0]);
        assertEquals(metrics.heightPixels, size[1]);
        assertTrue(activity.findViewById(128) instanceof TouchSurfaceView);

        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<Thread> thread = new AtomicReference<>();
        activity.runOnGLThread(() -> {
            thread.set(Thread.currentThread());
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(thread.get().getName().startsWith("GLThread"));
    }
}
