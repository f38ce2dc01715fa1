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
    protected void onTouch(int what, int pointerId, float x, float y, float pressure, float size, int mActivePointerId) {
        Engine.record("onTouch", what, pointerId, x, y, pressure, size, mActivePointerId);
    }
}
