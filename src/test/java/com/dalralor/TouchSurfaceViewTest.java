/*
 * Sends MotionEvents to MainActivity's touch view and reads back the onTouch calls Engine records
 * on the GL thread. The expected strings show phases 1 down, 2 move, 3 up and 4 cancel, previous
 * coordinates of 0 on a first touch, and that events for a pointer never put down send nothing.
 */
package com.dalralor;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import engine.Engine;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchSurfaceViewTest {
    View view;

    @Before
    public void startGame() {
        Engine.reset();
        view = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(128);
    }

    /** Pointers as id, x, y, ...; the action's pointer index is the pointer's place. */
    void touch(int action, int index, int... pointers) {
        int n = pointers.length / 3;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = pointers[3 * i];
            coords[i] = new PointerCoords();
            coords[i].x = pointers[3 * i + 1];
            coords[i].y = pointers[3 * i + 2];
        }
        // Down and event times are always 0, so the 500 ms double-tap window is measured on the
        // clock the looper advances, not on event times.
        view.dispatchTouchEvent(obtain(0, 0, action | index << ACTION_POINTER_INDEX_SHIFT, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The engine's onTouch calls on the GL thread (pointer, phase, x, y, previous x, y, taps), once n have come. */
    static String engineGot(int n) {
        List<String> got = new ArrayList<>();
        for (Engine.Call call : Engine.awaitCount("onTouch", n, 5000)) {
            assertTrue(call.thread.startsWith("GLThread"));
            // The replace turns float text such as 10.0 into 10.
            got.add(Arrays.toString(call.args).replace(".0", ""));
        }
        return String.join(" ", got);
    }

    @Test
    public void downMoveUpReachTheEngine() {
        touch(ACTION_DOWN, 0, 0, 10, 20);
        touch(ACTION_MOVE, 0, 0, 15, 30);
        touch(ACTION_UP, 0, 0, 16, 31);
        assertEquals("[0, 1, 10, 20, 0, 0, 1] [0, 2, 15, 30, 10, 20, 1] [0, 3, 16, 31, 15, 30, 1]", engineGot(3));
    }

    @Test
    public void aSecondPointerMovesEvenAlongOneAxisAndLiftsOnItsOwnCancelEndsTheFirst() {
        touch(ACTION_DOWN, 0, 0, 10, 20);
        touch(ACTION_POINTER_DOWN, 1, 0, 10, 20, 5, 100, 200);
        // Pointer 0 stays put and sends nothing, while pointer 5, moving only in x, is still sent;
        // the pointer-up ends 5 alone, and the cancel ends 0 with zeros.
        touch(ACTION_MOVE, 0, 0, 10, 20, 5, 110, 200);
        touch(ACTION_POINTER_UP, 1, 0, 10, 20, 5, 120, 220);
        touch(ACTION_CANCEL, 0, 0, 10, 20);
        assertEquals("[0, 1, 10, 20, 0, 0, 1] [5, 1, 100, 200, 0, 0, 1] [5, 2, 110, 200, 100, 200, 1] "
                + "[5, 3, 120, 220, 110, 200, 1] [0, 4, 0, 0, 0, 0, 1]", engineGot(5));
    }

    @Test
    public void aCancelWithTwoFingersDownEndsBoth() {
        touch(ACTION_DOWN, 0, 0, 10, 20);
        touch(ACTION_POINTER_DOWN, 1, 0, 10, 20, 5, 100, 200);
        // The cancel ends pointer 5 and then 0; the move after it is expected to add nothing.
        touch(ACTION_CANCEL, 0, 0, 10, 20, 5, 100, 200);
        touch(ACTION_MOVE, 0, 0, 11, 21, 5, 101, 201);
        assertEquals("[0, 1, 10, 20, 0, 0, 1] [5, 1, 100, 200, 0, 0, 1] [5, 4, 0, 0, 0, 0, 1] [0, 4, 0, 0, 0, 0, 1]",
                engineGot(4));
    }

    @Test
    public void aSecondDownWithin500msIsADoubleTap() {
        // Waits of 0, 500, 0, 501 and 0 ms before each down give taps 1, 2, 1, 1, 2: 500 ms still
        // counts, 501 does not, and a down right after a double tap starts over at 1.
        for (int wait : new int[] {0, 500, 0, 501, 0}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            touch(ACTION_DOWN, 0, 0, 10, 20);
        }
        assertEquals("[0, 1, 10, 20, 0, 0, 1] [0, 1, 10, 20, 0, 0, 2] [0, 1, 10, 20, 0, 0, 1] "
                + "[0, 1, 10, 20, 0, 0, 1] [0, 1, 10, 20, 0, 0, 2]", engineGot(5));
    }

    @Test
    public void eventsOfAPointerNeverSeenSendNothing() {
        touch(ACTION_MOVE, 0, 3, 15, 30);
        touch(ACTION_UP, 0, 3, 15, 30);
        touch(ACTION_CANCEL, 0, 3, 15, 30);
        touch(ACTION_DOWN, 0, 0, 10, 20);
        // Pointer 4 was never down, so its pointer-up is dropped, and pointer 0's unchanged move
        // sends nothing.
        touch(ACTION_POINTER_UP, 1, 0, 10, 20, 4, 1, 2);
        touch(ACTION_MOVE, 0, 0, 10, 20);
        touch(ACTION_UP, 0, 0, 11, 21);
        assertEquals("[0, 1, 10, 20, 0, 0, 1] [0, 3, 11, 21, 10, 20, 1]", engineGot(2));
    }
}
