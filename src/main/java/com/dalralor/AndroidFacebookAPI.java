/*
 * Bridges a native game layer to the Facebook Android SDK through static methods for login, friend
 * lookup, game requests, share, message and app-invite dialogs, and app-event activation tied to
 * the activity lifecycle. onCreate must run first: it initializes the SDK, keeps the activity in a
 * weak reference, and registers the login, game-request and share callbacks on one shared
 * CallbackManager, which onActivityResult then feeds. Login, game-request and share calls store
 * the caller's request ID in a static field and post the SDK work to the UI thread. The registered
 * callbacks read and reset that ID, then report back through native callbacks run on the
 * activity's GL thread. setEnabled(false) turns the lifecycle hooks and onActivityResult into
 * no-ops.
 */
package com.dalralor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.FacebookSdkNotInitializedException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facebook Wrapper for Java and Native
 */

public class AndroidFacebookAPI {

    /* AndroidFacebookMainActivity */
    private static WeakReference<Activity> mainActivityWeakRef;

    /**
     * Created in onCreate and shared by all three callback registrations; onActivityResult
     * dereferences it, so it must not be called before onCreate while ENABLED is true.
     */
    private static CallbackManager callbackManager;

    /**
     * Set only by onCreate, so facebook_applicationID returns null until then.
     */
    private static String applicationID;

    //user could only do 1 login request, so we can use a global integer to record the authorize request ID.
    private static int facebookLoginRequestID=-1;
    //same reason for gameRequestDialog
    private static int gameRequestID = -1;
    /**
     * Built in onCreate; facebook_gameRequest calls show on it, so game requests need onCreate to
     * have run.
     */
    private static GameRequestDialog gameRequestDialog;
    /**
     * -1 means no share is pending; facebook_shareDialog sets it, and every share outcome puts it
     * back to -1 before reporting.
     */
    private static int sharedDialogRequestID = -1;
    private static ShareDialog shareDialog;

    /**
     * Set to true when a login starts and cleared by onPauseCompleted; onResumeBeforeSuperOnResume
     * waits while it is true, so resume cannot overtake the pause caused by the login screen.
     */
    private static AtomicBoolean facebookPauseResumeAtomic = new AtomicBoolean(false);

    /**
     * When false, the lifecycle hooks and onActivityResult return at once; the request methods do
     * not check it.
     */
    private static boolean ENABLED = true;

	/**
	 * Only type "link" yields content; any other or missing type returns null, which the message
	 * dialog treats as nothing to show and the share dialog as a failure. For a link, contentURL
	 * and imageURL go through Uri.parse, so both are expected to be present.
	 */
	private static ShareContent createShareContent(final BundleCreator parameters) {
		String type = parameters.getString("type");
		ShareLinkContent content = null;
		if ("link".equals(type)) {
			String contentURL = parameters.getString("contentURL");
			String contentTitle = parameters.getString("contentTitle");
			String imageURL = parameters.getString("imageURL");
			String contentDescription = parameters.getString("contentDescription");
			content = new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse(contentURL))
					.setContentTitle(contentTitle)
					.setImageUrl(Uri.parse(imageURL))
					.setContentDescription(contentDescription)
					.build();
		}
		return content;
	}

    /**
     * The requestID is not reported back; when AppInviteDialog.canShow() is false nothing is shown
     * and the caller gets no result.
     */
    private static void facebook_appInvite(final int requestID, final BundleCreator parameters) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String appLink = parameters.getString("appLink");
                String previewImage = parameters.getString("previewImage");

                if (AppInviteDialog.canShow()) {
                    AppInviteContent content = new AppInviteContent.Builder()
                            .setApplinkUrl(appLink)
                            .setPreviewImageUrl(previewImage)
                            .build();
                    AppInviteDialog.show(getActivity(), content);
                }
            }
        });
    }

    public static String facebook_applicationID() {
        return applicationID;
    }

    /**
     * Stores requestID for the game-request callback registered in onCreate. A still-pending ID is
     * logged and then overwritten, so only the latest request gets a result.
     */
    private static void facebook_gameRequest(final int requestID,final BundleCreator parameters)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gameRequestID != -1){
                    Log.e("facebook", "gameRequestID is not -1");
                }
                gameRequestID = requestID;
                String message = parameters.getString("message");
                // The single "to" value becomes a one-element recipient list.
                String to = parameters.getString("to");
                List<String> userIDs = new ArrayList<>();
                userIDs.add(to);
                GameRequestContent.Builder builder = new GameRequestContent.Builder()
                        .setMessage(message)
                        .setRecipients(userIDs);

                // "send" and "ask_for" attach an action type and objectID; any other type sends a
                // plain request with neither.
                String type = parameters.getString("type");
                if ("send".equals(type)) {
                    String objectID = parameters.getString("objectID");
                    builder.setActionType(GameRequestContent.ActionType.SEND);
                    builder.setObjectId(objectID);
                } else if ("ask_for".equals(type)) {
                    String objectID = parameters.getString("objectID");
                    builder.setActionType(GameRequestContent.ActionType.ASKFOR);
                    builder.setObjectId(objectID);
                }

                gameRequestDialog.show(builder.build());
            }
        });
    }

    /**
     * Fetches the user's friends and reports them to getAppUserCallback with requestID. Success
     * depends only on the response error. A parse exception stops the loop, but success stays true
     * and the users parsed so far are still sent, for example 2 of 5 if the third entry lacks
     * "first_name".
     */
    public static void facebook_getAppUsers(final int requestID, String keys) {
        GraphRequest request = GraphRequest.newMyFriendsRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONArrayCallback() {
                    @Override
                    public void onCompleted(JSONArray users, GraphResponse response) {
                        final boolean success = response.getError() == null;

                        List<FacebookUser> facebookUsers = new ArrayList<>();

                        if (success) {
                            try{
                                for (int i=0;i<users.length();i++){
                                    JSONObject userJson = users.getJSONObject(i);
                                    long id = userJson.getLong("id");
                                    String userName = userJson.getString("name");
                                    String displayName = userJson.getString("first_name");

                                    facebookUsers.add(new FacebookUser(id, userName, displayName));
                                }
                            } catch (Exception e) {

                            }

                        }

                        // On error the list is empty, so native code receives a zero-length array
                        // rather than null.
                        final FacebookUser[] facebookUserArray = facebookUsers.toArray(new FacebookUser[]{});
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                getAppUserCallback(success, requestID, facebookUserArray);
                            }
                        });
                    }
                });
        // Limits the returned fields to the three that the loop reads.
        Bundle params = new Bundle();
        params.putString ("fields", "id,first_name,name");
        request.setParameters(params);
        // The request is built on the caller's thread, but the batch is started from the UI
        // thread.
        runFacebookRequestInUIThread(request);
    }

    /**
     * False without a token. When logged in, an empty permissions array gives true, because
     * containsAll of an empty list holds.
     */
    public static boolean facebook_hasPermissions(String[] permissions) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken==null){
            return false;
        }
        return accessToken.getPermissions().containsAll(Arrays.asList(permissions));
    }

    /**
     * The catch covers calls made before onCreate has run sdkInitialize.
     */
    public static boolean facebook_hasUserLogined() {
        try {
            return AccessToken.getCurrentAccessToken()!=null;
        } catch (FacebookSdkNotInitializedException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean facebook_isBusyWithFacebookIDquery() {
        return false;
    }

    /**
     * Raises the pause/resume flag before checking the activity, then starts the login on the UI
     * thread. The outcome arrives through the LoginManager callback registered in onCreate, which
     * hands back this requestID.
     */
    public static void facebook_login_with_publish_permissions(final int requestID, String[] permissions)
    {
        facebookPauseResumeAtomic.set(true);
        final Activity activity = getActivity();
        if (activity == null) {
            Log.e("Facebook", "Activity is null!");
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A pending login ID is logged and overwritten, so the result goes to the newest
                // requestID.
                if (facebookLoginRequestID != -1) {
                    Log.e("facebook", "facebookLoginRequestID is not -1");
                }
                facebookLoginRequestID = requestID;
                LoginManager.getInstance().logInWithPublishPermissions(activity, Arrays.asList(permissions));
            }
        });
    }

    /**
     * Same flow as the publish variant, asking for read permissions instead.
     */
    public static void facebook_login_with_read_permissions(final int requestID, String[] permissions) {
        facebookPauseResumeAtomic.set(true);
        final Activity activity = getActivity();
        if (activity == null) {
            Log.e("Facebook", "Activity is null!");
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (facebookLoginRequestID != -1) {
                    Log.e("facebook", "facebookLoginRequestID is not -1");
                }
                facebookLoginRequestID = requestID;
                LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(permissions));
            }
        });
    }

    /**
     * Clears the session; no native callback reports the logout.
     */
    public static void facebook_logout() {
        LoginManager.getInstance().logOut();
        return;
    }

    /**
     * The requestID is ignored and no result is reported; a null from createShareContent shows
     * nothing.
     */
    private static void facebook_messageDialog(final int requestID, final BundleCreator parameters) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareContent content = createShareContent(parameters);
                if (content != null) {
                    MessageDialog.show(getActivity(), content);
                }
            }
        });
    }

    /**
     * Reports a cached session straight away with requestID -1, on the calling thread rather than
     * through runOnGLThread. The user ID string must parse as a long.
     */
    public static void facebook_onLaunch() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            Log.e("android.facebookimpl", "facebook_onLaunch works");
            final long uid = Long.parseLong(accessToken.getUserId());
            final String token = accessToken.getToken();
            loginCallback(true, -1, uid, token);
        }
    }

    /**
     * Kept as an alias that forwards unchanged to the publish login.
     */
    @Deprecated
    public static void facebook_publish_reauthorize(int requestID, String[] permissions) {
        facebook_login_with_publish_permissions(requestID, permissions);
    }

    /**
     * Kept as an alias that forwards unchanged to the read login.
     */
    @Deprecated
    public static void facebook_read_reauthorize(int requestID, String[] permissions) {
        facebook_login_with_read_permissions(requestID, permissions);
    }

    /**
     * Content that is missing or cannot be shown is reported at once as a failure for this
     * requestID, after the pending ID is reset, so the native side always gets an answer.
     */
    private static void facebook_shareDialog(final int requestID, final BundleCreator parameters) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sharedDialogRequestID != -1 ) {
                    Log.e("facebook", "sharedDialogRequestID is not -1");
                }
                sharedDialogRequestID = requestID;
                ShareContent content = createShareContent(parameters);
                if (content != null && ShareDialog.canShow(content.getClass())) {
                    shareDialog.show(content);
                } else {
                    sharedDialogRequestID = -1;
                    onShareDialogResult(false, requestID);
                }
            }
        });
    }

    /**
     * Null before onCreate or once the activity has been garbage collected; callers log and drop
     * their work in that case.
     */
    private static Activity getActivity() {
        if (mainActivityWeakRef == null) {
            return null;
        }
        return mainActivityWeakRef.get();
    }

    /**
     * The cast holds because onCreate stores only activities that implement
     * AndroidActivityWithGLThread.
     */
    private static AndroidActivityWithGLThread getAndroidFacebookMainActivity(){
        return (AndroidActivityWithGLThread)getActivity();
    }

    /**
     * Must be forwarded from the activity's own onActivityResult, or the login, game-request and
     * share callbacks never fire.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        if (!ENABLED) return;
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * sdkInitialize runs before any other SDK call. The activity type check comes after
     * applicationID and SDK setup, so a wrong activity throws with those already applied.
     */
    public static void onCreate(String appID, Activity activity, Bundle savedInstanceState){
        if (!ENABLED) return;
        Log.i("android.facebookimpl", "onCreate");

        applicationID = appID;

        FacebookSdk.sdkInitialize(activity);

        // Automatic event logging is off; onResume and onPause activate and deactivate app events
        // by hand instead.
        FacebookSdk.setAutoLogAppEventsEnabled(false);

        FacebookSdk.setAdvertiserIDCollectionEnabled(true);

        if (activity instanceof AndroidActivityWithGLThread){
            mainActivityWeakRef = new WeakReference<Activity>(activity);
        } else {
            throw new  IllegalArgumentException("Must implements AndroidFacebookMainActivity");
        }

        callbackManager = CallbackManager.Factory.create();
        // callback manager could be shared across sns platform
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    // Cancel and error both report failure with user ID 0 and a null token. The
                    // pending ID is read and reset on the GL thread, in the same order as on
                    // success.
                    private void failed() {
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                int requestID = facebookLoginRequestID;
                                facebookLoginRequestID = -1;
                                loginCallback(false, requestID, 0, null);
                            }
                        });
                    }
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                AccessToken accessToken = loginResult.getAccessToken();
                                final long uid = Long.parseLong(accessToken.getUserId());
                                final String token = accessToken.getToken();
                                // Read before the reset so this result carries its own ID and the
                                // next login starts from -1.
                                int requestID = facebookLoginRequestID;
                                facebookLoginRequestID = -1;
                                loginCallback(true, requestID, uid, token);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        failed();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        failed();
                    }
                });

        // These callbacks read and reset gameRequestID on the thread the SDK uses, and only the
        // native call is posted to the GL thread, via onGameRequestResult.
        gameRequestDialog = new GameRequestDialog(activity);
        // this can be shared across SNS platform
        gameRequestDialog.registerCallback(callbackManager,
                new FacebookCallback<GameRequestDialog.Result>() {
                    // Failure passes an empty string as the response ID.
                    private void failed() {
                        int requestID = gameRequestID;
                        gameRequestID = -1;
                        onGameRequestResult(false, requestID, "");
                    }
                    @Override
                    public void onSuccess(GameRequestDialog.Result result) {
                        String facebookRequestID = result.getRequestId();
                        int requestID = gameRequestID;
                        gameRequestID = -1;
                        onGameRequestResult(true, requestID, facebookRequestID);
                    }

                    @Override
                    public void onCancel() {
                        failed();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        failed();
                    }
                });


        // Its result callbacks reset sharedDialogRequestID before reporting, so a new share can
        // start right away.
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    private void failed() {
                        int requestID = sharedDialogRequestID;
                        sharedDialogRequestID = -1;
                        onShareDialogResult(false, requestID);
                    }
                    @Override
                    public void onCancel() {
                        failed();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        failed();
                    }

                    @Override
                    public void onSuccess(Sharer.Result result) {
                        int requestID = sharedDialogRequestID;
                        sharedDialogRequestID = -1;
                        onShareDialogResult(true, requestID);
                    }
                });
    }

    /**
     * Only logs; the static dialogs and references stay in place.
     */
    public static void onDestroy(){
        if (!ENABLED) return;
        Log.i("android.facebookimpl", "onDestroy");
    }

    private static void onGameRequestResult(final boolean success, final int requestID, final String gameResponseID) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                gameRequestResultCallback(success, requestID, gameResponseID);
            }
        });
    }

    /**
     * Pairs with activateApp in onResume, since automatic event logging is disabled in onCreate.
     */
    public static void onPause() {
        if (!ENABLED) return;
        Log.i("android.facebookimpl", "onPause");
        Activity activity = getActivity();
        if (activity!=null){
            AppEventsLogger.deactivateApp(activity);
        }
    }

    /**
     * Clears the flag that onResumeBeforeSuperOnResume waits on.
     */
    public static void onPauseCompleted() {
        if (!ENABLED) return;
        facebookPauseResumeAtomic.set(false);
    }

    /**
     * Passes the Application rather than the activity to activateApp.
     */
    public static void onResume(){
        if (!ENABLED) return;
        Log.i("android.facebookimpl", "onResume");

        Activity activity = getActivity();
        if (activity!=null){
            AppEventsLogger.activateApp(activity.getApplication());
        }
    }

    /**
     * Blocks the calling thread in 20 ms sleeps until onPauseCompleted clears the flag; if that
     * takes 50 ms, the loop sleeps three times. An interrupt is printed and the loop goes on, so
     * only the flag ends the wait.
     */
    public static void onResumeBeforeSuperOnResume() {
        if (!ENABLED) return;
        Log.i("android.facebookimpl", "onResumeBeforeSuperOnResume");

        while (facebookPauseResumeAtomic.get()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only logs; nothing is written to outState.
     */
    public static void onSaveInstanceState(Bundle outState){
        if (!ENABLED) return;
        Log.i("android.facebookimpl", "onSaveInstanceState");
    }

    /**
     * Public and also called directly by facebook_shareDialog for an immediate failure; either way
     * the native callback runs on the GL thread.
     */
    public static void onShareDialogResult(final boolean success, final int requestID) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                shareDialogCallback(success, requestID);
            }
        });
    }

    /**
     * Starts the request asynchronously from the UI thread; its callback then posts to the GL
     * thread itself.
     */
    private  static void runFacebookRequestInUIThread(final GraphRequest request) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GraphRequest.executeBatchAsync(request);
            }
        });
    }

    /**
     * When the activity is gone the runnable is dropped with a log, so its native callback is
     * never delivered.
     */
    private static void runOnGLThread(Runnable r) {
        AndroidActivityWithGLThread activity = getAndroidFacebookMainActivity();
        if (activity != null) {
            activity.runOnGLThread(r);
        } else {
            Log.e("android.facebookimpl", "runOnGLThread: activity is null");
        }
    }

    /**
     * Same drop-and-log behaviour as runOnGLThread when no activity is available.
     */
    private static void runOnUiThread(Runnable r) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        } else {
            Log.e("android.facebookimpl", "runOnUiThread: activity is null");
        }
    }

    static public void setEnabled(boolean enabled) {
        ENABLED = enabled;
    }

    /**********************************************************/
    /***************** below are native callbacks *************/
    /**********************************************************/

    public static native void loginCallback(boolean success, int requestID, long userID, String accessToken);

    /**
     * Receives an empty array whenever the friends request returned an error.
     */
    public static native void getAppUserCallback(boolean success, int requestID, FacebookUser[] facebookUsers);

    /**
     * gameResponseID is the request ID from the SDK on success and an empty string on failure.
     */
    public static native void gameRequestResultCallback(boolean success, int requestID, String gameResponseID);

    public static native void shareDialogCallback(boolean success, int requestID);

    /**
     * The class does not implement Cloneable, so super.clone() throws CloneNotSupportedException.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
