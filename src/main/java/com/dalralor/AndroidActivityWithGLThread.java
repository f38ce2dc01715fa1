package com.dalralor;

public interface AndroidActivityWithGLThread {
    /**
     *
     * @param runnable
     *            The Runnable item that will be run as an OpenGL context
     */
    void runOnGLThread(Runnable runnable);
}
