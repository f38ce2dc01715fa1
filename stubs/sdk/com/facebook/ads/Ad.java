// Stand-in for the Audience Network SDK's Ad (outside code that can't be had here).
package com.facebook.ads;

public interface Ad {
}
