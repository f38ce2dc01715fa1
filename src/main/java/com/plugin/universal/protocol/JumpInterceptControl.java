/*
 * Keeps one process-wide on/off switch that callers read and set through static methods.
 */
package com.plugin.universal.protocol;

public class JumpInterceptControl {

    /**
     * Defaults to true until setJumpIntercept or a direct write changes it.
     */
    public static boolean isJumpIntercept = true;

    public static boolean getJumpIntercept() {
        return isJumpIntercept;
    }

    public static void setJumpIntercept(boolean jumpIntercept) {
        isJumpIntercept = jumpIntercept;
    }
}
