// Stand-in for the Facebook SDK's Sharer (outside code that can't be had here).
package com.facebook.share;

public interface Sharer {

    /** The result of a share that went through. */
    final class Result {
        public Result() {
        }
    }
}
