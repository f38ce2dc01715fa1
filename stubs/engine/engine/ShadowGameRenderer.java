// Engine stand-in: answers the native methods of com.dalralor.GameRenderer (see Engine).
package engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.dalralor.GameRenderer")
public class ShadowGameRenderer {

    @Implementation
    protected void surfaceCreated() {
        Runnable work = Engine.onSurfaceCreated;
        if (work != null) work.run();
        Engine.record("surfaceCreated");
    }

    @Implementation
    protected void surfaceChanged() {
        Engine.record("surfaceChanged");
    }

    @Implementation
    protected void drawFrame() {
        Engine.record("drawFrame");
    }

    @Implementation
    protected void onTouch(int pointerId, int touchPhase, float x, float y, float previousX, float previousY, int tapCount) {
        Engine.record("onTouch", pointerId, touchPhase, x, y, previousX, previousY, tapCount);
    }
}
