// Stand-in for the Google Mobile Ads SDK's ad error (outside code that can't be had here); the code reads nothing of it.
package com.google.android.gms.ads;

public class AdError {
}
