// Starts the game as Android would, under Robolectric with the engine stand-in in place of the
// C++ engine, and prints what the engine received. Run it with the README's start command.
package engine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalralor.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        Engine.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.create().start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        View view = activity.findViewById(128);
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, 100f, 200f);
        touch(view, down, MotionEvent.ACTION_MOVE, 140f, 260f);
        touch(view, down, MotionEvent.ACTION_UP, 150f, 270f);
        Engine.awaitCount("onTouch", 3, 5000);

        controller.pause();
        Engine.await("onActivityPause", 5000);
        controller.stop().destroy();

        System.out.println("The engine received:");
        for (Engine.Call call : Engine.calls()) {
            System.out.println("  " + call + "  [" + call.thread + "]");
        }
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
