/*
 * Tests GameRenderer, which forwards surface and frame callbacks to the Engine and paces frames to
 * a minimum interval. The frame helper advances Robolectric's main-looper clock by the given
 * milliseconds before drawing, so the test sets the time between frames. Each test starts with a
 * reset Engine recorder.
 */
package com.dalralor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import engine.Engine;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** No EGL here: the tests call the renderer's callbacks as the GL thread would. */
@RunWith(RobolectricTestRunner.class)
public class GameRendererTest {
    @Before
    public void resetEngine() {
        Engine.reset();
    }

    /**
     * Reads the renderer that a view holds in its mRenderer field.
     */
    static GameRenderer rendererOf(Object view) {
        return ReflectionHelpers.getField(view, "mRenderer");
    }

    static void frame(GameRenderer renderer, int sinceLastMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(sinceLastMs));
        renderer.onDrawFrame(null);
    }

    @Test
    public void theGameViewForwardsSurfaceAndFramesToTheEngine() {
        GameRenderer renderer = rendererOf(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(128));
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        frame(renderer, 40);
        frame(renderer, 40);
        // Each callback reaches the engine once per call: one surface creation, one change, two
        // frames.
        assertEquals(1, Engine.calls("surfaceCreated").size());
        assertEquals(1, Engine.calls("surfaceChanged").size());
        assertEquals(2, Engine.calls("drawFrame").size());
    }

    @Test
    public void aFrameWaitsForWhatRemainsOfTheRestrictionOf12Or33Ms() {
        // With a 500 ms restriction, 400 ms of the interval have passed on the looper clock at the
        // second frame, so the draw must wait about the remaining 100 ms of real time, and less
        // than a full 500.
        GameRenderer renderer = new GameRenderer(500);
        frame(renderer, 500);
        long start = System.nanoTime();
        frame(renderer, 400);
        long waited = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        assertTrue("waited " + waited, waited >= 100 && waited < 500);

        Context context = MyApplication.getStaticApplicationContext();
        int[] restrictions = new int[3];
        // Third constructor argument 60 gives a restriction of 12, 0 gives 33, and leaving it out
        // gives 1000 / 30, which is 33 by integer division.
        View[] views = {new TouchSurfaceView(context, 2, 60), new TouchSurfaceView(context, 2, 0), new TouchSurfaceView(context, 2)};
        for (int i = 0; i < 3; i++)
            restrictions[i] = ReflectionHelpers.getField(rendererOf(views[i]), "frameRateRestriction");
        assertArrayEquals(new int[] {12, 33, 1000 / 30}, restrictions);
    }

    @Test
    public void aFrameWhileSurfaceCreatedRunsIsSkipped() {
        GameRenderer renderer = new GameRenderer(1);
        // The hook draws a frame from inside onSurfaceCreated. That draw must not reach the
        // engine, but once surface creation has returned, a draw does.
        Engine.onSurfaceCreated = () -> renderer.onDrawFrame(null);
        renderer.onSurfaceCreated(null, null);
        assertEquals(0, Engine.calls("drawFrame").size());
        Engine.onSurfaceCreated = null;
        renderer.onDrawFrame(null);
        assertEquals(1, Engine.calls("drawFrame").size());
    }
}
