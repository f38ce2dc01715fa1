package com.dalralor;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL surface the game draws on; TouchSurfaceView adds the touch handling.
 */
public class CustomGLSurfaceView extends GLSurfaceView {

    public CustomGLSurfaceView(Context context) {
        super(context);
    }
}
