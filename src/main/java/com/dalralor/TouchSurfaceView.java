/*
 * Turns Android MotionEvents into per-pointer touch events for a GameRenderer, using phase 1 for
 * down, 2 for move, 3 for up and 4 for cancel. onTouchEvent keeps touchDataMap, keyed by pointer
 * ID, with each active pointer's last reported position, so move and up events can carry both
 * current and previous coordinates. Each event is wrapped in a TouchEventRunnable and handed to
 * queueEvent, and its run calls the renderer's onTouchImpl. An ACTION_DOWN also reports a tap
 * count of 2 when it follows a first tap within 500 ms. The constructors create the renderer and
 * register it with setRenderer.
 */
package com.dalralor;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

public class TouchSurfaceView extends CustomGLSurfaceView {

    private GameRenderer mRenderer;

    /**
     * Last position reported for one pointer; it becomes the previous position of that pointer's
     * next move or up event.
     */
    private static class TouchData {
        public float previousX = 0;
        public float previousY = 0;
    }

    /**
     * An entry is added on down and removed on up or cancel, so events for a pointer absent here
     * are logged and dropped.
     */
    private Map<Integer, TouchData> touchDataMap = new HashMap<>();

    /**
     * Uses GLES version 1, so setEGLContextClientVersion is not called.
     */
    public TouchSurfaceView(Context context) {
        this(context, 1);
    }

    /**
     * Holds a snapshot of one touch event taken when it is queued, so later changes to the view's
     * map or locals do not reach it.
     */
    public static class TouchEventRunnable implements Runnable {

        private GameRenderer renderer;
        private int pointerID;
        private int touchPhase;
        private float x;
        private float y;
        private float previousX;
        private float previousY;

        private int tapCount;

        TouchEventRunnable(GameRenderer renderer, int pointerID, int touchPhase, float x, float y, float previousX, float previousY, int tapCount) {
            this.renderer = renderer;
            this.pointerID = pointerID;
            this.touchPhase = touchPhase;
            this.x = x;
            this.y = y;
            this.previousX = previousX;
            this.previousY = previousY;
            this.tapCount = tapCount;
        }

        public void run() {
            // A null renderer drops the event silently.
            if (renderer == null)
                return;

            renderer.onTouchImpl(pointerID, touchPhase, x, y, previousX, previousY, tapCount);
        }
    }

    /**
     * firstTouch is true while a first tap waits for a possible second; firstTapTime holds that
     * tap's time in milliseconds from System.currentTimeMillis.
     */
    private boolean firstTouch = false;
    private long firstTapTime = 0;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        int action = event.getAction();
        // pointerID stays -1 unless a case picks a single pointer; the queue step at the end sends
        // an event only when it is not -1.
        int pointerID = -1;
        float x = 0;
        float y = 0;
        float previousX = 0;
        float previousY = 0;
        int touchPhase = -1;
        int tapCount = 1;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {

                /**
                 * Every tracked pointer gets its own move event queued here;
                 * pointerID stays -1 so nothing more is queued below.
                 */
                for (int i = 0; i < event.getPointerCount(); i++)
                {
                    //ACTION_MOVE doesnt have pointer index
                    int id = event.getPointerId(i);
                    if (touchDataMap.containsKey(id))
                    {
                        TouchData touch = touchDataMap.get(id);
                        previousX = touch.previousX;
                        previousY = touch.previousY;

                        //Get event positions
                        x = event.getX(i);
                        y = event.getY(i);

                        // A pointer that moved 0.01 or less on both axes is skipped and its stored
                        // position kept, so tiny drifts add up until they cross the limit; e.g.
                        // stored 100.0 and new 100.005 queues nothing.
                        if (Math.abs(previousX - x) > 0.01f
                                || Math.abs(previousY - y) > 0.01f) {

                            //Update touches Info Map
                            touch.previousX = event.getX(i);
                            touch.previousY = event.getY(i);
                            touchPhase = 2;

                            //queue event
                            queueEvent(new TouchEventRunnable(mRenderer, id, touchPhase, x, y, previousX, previousY, tapCount));

                        }
                    }
                    else {
                        Log.e("TAP", "ACTION_MOVE pointerID does not exists in Map");
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {

                // The pointer at index 0 goes through the shared queue step below with phase 4 and
                // zero coordinates.
                pointerID = event.getPointerId(0);
                if (touchDataMap.containsKey(pointerID)) {
                    touchDataMap.remove(pointerID);
                    touchPhase = 4;
                } else {
                    pointerID = -1;
                    Log.e("TAP", "ACTION_CANCEL pointerID does not exists in Map");
                }
                // The other pointers down get their own cancel queued here.
                for (int i = 1; i < event.getPointerCount(); i++) {
                    int id = event.getPointerId(i);
                    if (touchDataMap.remove(id) != null) {
                        // These cancel events carry x, y and previous values still at their
                        // initial 0.
                        queueEvent(new TouchEventRunnable(mRenderer, id, 4, x, y, previousX, previousY, tapCount));
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {

                // Putting a new entry replaces any old one for this ID, so tracking restarts from
                // the down position, which is also its first previous position.
                pointerID = event.getPointerId(0);
                x = event.getX();
                y = event.getY();
                touchPhase = 1;
                TouchData touch = new TouchData();
                touch.previousX = event.getX();
                touch.previousY = event.getY();

                touchDataMap.put(pointerID, touch);

                long now = System.currentTimeMillis();

                Log.e("sanopyapp",now-firstTapTime+"");

                //Detecting double tap
                if (firstTouch && (now - firstTapTime) <= 500) {

                    Log.e("** DOUBLE TAP**", " second tap ");
                    tapCount = 2;
                    firstTouch = false;
                } else {
                    firstTouch = true;
                    firstTapTime = now;
                    tapCount = 1;

                    Log.e("** SINGLE TAP**", " First Tap time  " + firstTapTime);
                }

                break;
            }

            case MotionEvent.ACTION_UP: {

                pointerID = event.getPointerId(0);
                if (!touchDataMap.containsKey(pointerID)) {
                    Log.e("TAP", "ACTION_UP pointerID does not exists in Map");
                    pointerID = -1;
                } else {
                    TouchData touch = touchDataMap.get(pointerID);
                    //Get previous and current positions
                    previousX = touch.previousX;
                    previousY = touch.previousY;
                    x = event.getX();
                    y = event.getY();

                    touchPhase = 3;
                    //Reset values
                    touchDataMap.remove(pointerID);
                }
                // Up events report one tap, whatever the matching down reported.
                tapCount = 1;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {

                // The action packs the index of the pointer that went up; it is turned into the
                // pointer ID used as the map key, since indices can shift between events while IDs
                // stay fixed.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                pointerID = event.getPointerId(pointerIndex);

                if (touchDataMap.containsKey(pointerID)) {
                    TouchData touch = touchDataMap.get(pointerID);
                    //Get previous and current positions
                    previousX = touch.previousX;
                    previousY = touch.previousY;
                    x = event.getX(pointerIndex);
                    y = event.getY(pointerIndex);

                    touchPhase = 3;
                    touchDataMap.remove(pointerID);
                } else {
                    Log.e("TAP", "ACTION_POINTER_UP pointerID does not exists in Map");
                    pointerID = -1;
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {

                // Secondary pointers start tracking like ACTION_DOWN but are not checked for
                // double taps, so their tapCount stays 1.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                pointerID = event.getPointerId(pointerIndex);
                x = event.getX(pointerIndex);
                y = event.getY(pointerIndex);
                touchPhase = 1;
                TouchData touch = new TouchData();
                touch.previousX = event.getX(pointerIndex);
                touch.previousY = event.getY(pointerIndex);
                touchDataMap.put(pointerID, touch);

                break;
            }

            default: {
                // pointerID is still -1 here, so unknown actions queue nothing.
                Log.e("Tap", "Unknown event: " + action);
            }
        }

        /*** QUEUE EVENTS ***/
        if (pointerID != -1) {
            if (touchPhase != -1) {
                queueEvent(new TouchEventRunnable(mRenderer, pointerID, touchPhase, x, y, previousX, previousY, tapCount));
            } else {
                // Reached only if a case chose a pointer but set no phase.
                throw new IllegalArgumentException("touchPhase is not set");
            }
        }

        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true; //processed
    }

    @Override
    public boolean onTrackballEvent(MotionEvent e) {
        // Trackball input is consumed and nothing is queued for it.
        return true;
    }

    /***
     * Constructor with glesValue.
     * @param glesVersion glvalue to render
     */
    public TouchSurfaceView(Context context, int glesVersion, int framesPerSecond) {
        super(context);
        if (glesVersion != 1)
            setEGLContextClientVersion(glesVersion);

        // A rate of exactly 60 passes 12 to the renderer; any other value, such as 30, passes 33.
        mRenderer = new GameRenderer(framesPerSecond == 60 ? 12 : 33);
        setRenderer(mRenderer);
        // Both constructors give the view the same fixed ID.
        setId(128);

    }

    /***
     * Constructor with glesValue.
     * @param glesVersion glvalue to render
     */
    public TouchSurfaceView(Context context, int glesVersion) {
        super(context);
        if (glesVersion != 1)
            setEGLContextClientVersion(glesVersion);

        mRenderer = new GameRenderer();
        setRenderer(mRenderer);
        setId(128);
    }



}
