package com.dalralor;

import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements CustomGLSurfaceView.Renderer {
    private boolean surfaceCreatedBusy = false;
    private int frameRateRestriction = 1000/30;
    private long startTime;

    // It is okay to have a constructor with default frame rate.
    public GameRenderer() {
        super();
        startTime = System.currentTimeMillis();
    }

    // frameRateRestriction (milliseconds that represent duration between each frame)
    // 16 ms = 60 fps, 20 ms = 50 fps, 33 ms = 30 fps, minimum nap time between frames.
    public GameRenderer(int frameRateRestriction) {
        super();
        this.frameRateRestriction = frameRateRestriction;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (surfaceCreatedBusy) {
            // surfaceCreated() is still running
            Log.e("com.sanpoy", "skip onDrawFrame as surfaceCreated() has not finished yet");
            return;
        }
        // If a restriction already has been set
        if (frameRateRestriction > 0) {
            long frameTime = System.currentTimeMillis() - startTime;
            // The frame finished faster than the restriction
            if (frameTime < frameRateRestriction) {
                try {
                    // Sleep for the remaining time
                    Thread.sleep(frameRateRestriction - frameTime);
                } catch (InterruptedException e) {
                    // no need to handle
                }
            }
            startTime = System.currentTimeMillis();
        }
        drawFrame();
    }

    native void surfaceCreated();
    native void surfaceChanged();
    native void drawFrame();
    native void onTouch(int pointerId, int touchPhase, float x, float y, float previousX, float previousY, int tapCount);

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceChanged();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        surfaceCreatedBusy = true;
        Log.e("com.dalralor", "surfaceCreated start");

        surfaceCreated();
        surfaceCreatedBusy = false;
        Log.e("com.dalralor", "surfaceCreated end");
    }

    public void onTouchImpl(int pointerId, int touchPhase, float x, float y, float previousX, float previousY, int tapCount){
        onTouch(pointerId, touchPhase, x, y, previousX, previousY, tapCount);
    };
}
