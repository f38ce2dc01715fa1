/*
 * Runs the app from this one Activity: onCreate first gives the engine the APK path, screen
 * density and files directory, then builds the GL view, starts the bridges and tells the engine
 * the screen size last. Later lifecycle callbacks fan out to the bridges, while any call into the
 * engine is wrapped in a Runnable and queued on the GL thread through runOnGLThread, the
 * AndroidActivityWithGLThread method this class provides. Activity results go to Google Play
 * services first and reach Facebook only when it declines them.
 */
package com.dalralor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * The start Activity: hands the engine its paths and screen, shows the GL surface and sets each
 * bridge going; the lifecycle is forwarded to the bridges and the engine.
 */
public class MainActivity extends Activity implements AndroidActivityWithGLThread {

    // Settings of the services the bridges talk to.
    static final String GOOGLE_CLIENT_ID = "dalralor-client-id.apps.googleusercontent.com";
    static final String FACEBOOK_APP_ID = "100000000000000";
    static final String ADMOB_NON_INTRUSIVE_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1000000001";
    static final String ADMOB_INTRUSIVE_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1000000002";
    static final String ADMOB_REWARDED_VIDEO_ID = "ca-app-pub-0000000000000000/1000000003";
    static final String ADMOB_OPEN_APP_AD_ID = "ca-app-pub-0000000000000000/1000000004";
    static final String AUDIENCE_NETWORK_PLACEMENT_ID = "100000000000000_200000000000001";
    static final String AUDIENCE_NETWORK_VIDEO_PLACEMENT_ID = "100000000000000_200000000000002";
    static final String CHARTBOOST_APP_ID = "dalralor-chartboost-app";
    static final String CHARTBOOST_APP_SIGNATURE = "dalralor-chartboost-signature";
    static final String ADCOLONY_APP_ID = "dalralor-adcolony-app";
    static final String ADCOLONY_ZONE_ID = "dalralor-adcolony-zone";

    private static final int GLES_VERSION = 2;

    private TouchSurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        EngineCore.setAPKResourcePath(getApplicationInfo().sourceDir);
        EngineCore.setScreenDensity(metrics.density);
        EngineCore.setDocumentPath(getFilesDir().getAbsolutePath());

        surfaceView = new TouchSurfaceView(this, GLES_VERSION);
        setContentView(surfaceView);

        GIB.onCreate(this);
        GooglePlayServiceAPI.onCreate(this, savedInstanceState, GOOGLE_CLIENT_ID);
        AndroidFacebookAPI.onCreate(FACEBOOK_APP_ID, this, savedInstanceState);
        AdmobInterstitial.onCreate(this, ADMOB_NON_INTRUSIVE_INTERSTITIAL_ID, ADMOB_INTRUSIVE_INTERSTITIAL_ID,
                ADMOB_REWARDED_VIDEO_ID, ADMOB_OPEN_APP_AD_ID, savedInstanceState);
        AndroidFacebookAudienceNetwork.onCreate(this, AUDIENCE_NETWORK_PLACEMENT_ID, AUDIENCE_NETWORK_VIDEO_PLACEMENT_ID);
        ApplovinBridge.onCreate(this, true);
        ChartboostXBridge.onCreate(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
        AdColonyXBridge.onCreate(this, ADCOLONY_APP_ID, ADCOLONY_ZONE_ID);
        LocalNotification.setActivity(this, NotificationReceiver.class);
        EngineCore.setupTime();
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); on older
        // versions notifications need no request, so the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 0);
        }

        // Called last, after the bridge set-up above, with the pixel size read from the same
        // metrics as the density.
        EngineCore.onCreateFinished(metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    public void runOnGLThread(Runnable runnable) {
        // GLSurfaceView.queueEvent runs the Runnable later on the render thread, so engine calls
        // made through this method run there and not on the caller's thread.
        surfaceView.queueEvent(runnable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChartboostXBridge.onStart();
    }

    @Override
    protected void onResume() {
        // The one bridge call placed before super.onResume; surfaceView.onResume follows super so
        // the render thread is resumed before setResumeFlag is queued to it.
        AndroidFacebookAPI.onResumeBeforeSuperOnResume();
        super.onResume();
        surfaceView.onResume();
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                EngineCore.setResumeFlag();
            }
        });
        MusicPlayer.onEnterForeground();
        GooglePlayServiceAPI.onResume();
        GIB.onResume();
        AndroidFacebookAPI.onResume();
        AdmobInterstitial.onResume();
        ChartboostXBridge.onResume();
        AdColonyXBridge.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicPlayer.onEnterBackground();
        AndroidFacebookAPI.onPause();
        AdmobInterstitial.onPause();
        ChartboostXBridge.onPause();
        // The engine pauses on its own thread; a login waiting in onResume goes on once it is done.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                EngineCore.onActivityPause();
                AndroidFacebookAPI.onPauseCompleted();
            }
        });
        // Called after the pause Runnable is queued, so that Runnable is already in the render
        // thread's queue when GLSurfaceView pauses it.
        surfaceView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChartboostXBridge.onStop();
    }

    @Override
    protected void onDestroy() {
        // Bridges are torn down before super.onDestroy, the mirror of onCreate where they start
        // after super.onCreate.
        GIB.onDestroy();
        AndroidFacebookAPI.onDestroy();
        AdmobInterstitial.onDestroy();
        AndroidFacebookAudienceNetwork.onDestroy();
        ChartboostXBridge.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Read on the UI thread and captured as a final local, since the Runnable runs later on
        // the GL thread; the value is one of the Surface.ROTATION_ constants, for example
        // ROTATION_90, which is 1.
        final int rotation = getWindowManager().getDefaultDisplay().getRotation();
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                EngineCore.onScreenRotation(rotation);
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                EngineCore.onLowMemory();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AndroidFacebookAPI.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google Play services gets the result first; only when its handler returns false does
        // Facebook see it, so one result is not handled by both.
        if (!GooglePlayServiceAPI.onActivityResult(requestCode, resultCode, data)) {
            AndroidFacebookAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Chartboost returning true means it took the back press, and the default back action is
        // then skipped.
        if (!ChartboostXBridge.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
