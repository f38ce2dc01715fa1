/*
 * Checks AndroidFacebookAPI, the bridge between the engine and Facebook login, graph requests,
 * share, message, game-request and invite dialogs, and app events. Tests call its entries as the
 * engine does; each login or dialog starts an activity for result on MainActivity. started() takes
 * that request and checks its action, and answer() feeds a result code and Intent back through the
 * activity. The bridge then reports to the engine as named calls, which nth() waits for. A login
 * also sets a private pause flag that ties the round trip to the activity lifecycle, which is why
 * tearDown calls onPauseCompleted.
 */
package com.dalralor;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.facebook.CallbackManager.EXTRA_ERROR;
import static com.facebook.appevents.AppEventsLogger.*;
import static com.facebook.login.LoginManager.*;
import static com.facebook.share.widget.AppInviteDialog.*;
import static com.facebook.share.widget.GameRequestDialog.*;
import static com.facebook.share.widget.MessageDialog.ACTION_MESSAGE;
import static com.facebook.share.widget.ShareDialog.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.AppInviteDialog;

import engine.Engine;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidFacebookAPITest {

    /**
     * These are the permissions a login asks for, and also the granted set most loggedIn() answers
     * return.
     */
    private static final String[] READ = {"public_profile", "user_friends"};
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        Engine.reset();
        AppEventsLogger.loggedEvents.clear();
        GraphRequest.error = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Consuming this request here keeps started() from meeting it first and failing its action
        // check.
        shadowOf(activity).getNextStartedActivityForResult(); // the start's request to post notifications
    }

    @After
    public void tearDown() {
        // Re-enabled in case setEnabledFalseTurnsTheLifecycleOff turned the bridge off.
        // Availability is reset because the invite test sets it.
        AndroidFacebookAPI.setEnabled(true);
        AndroidFacebookAPI.onPauseCompleted(); // else a login left waiting would hang the next onResume
        AppInviteDialog.available = false;
    }

    @Test
    public void loginWithReadPermissionsGivesTheEngineTheUserAndTokenThenClearsTheRequestID() throws Exception {
        AndroidFacebookAPI.facebook_login_with_read_permissions(7, READ);
        IntentForResult login = started(ACTION_LOGIN);
        // The permissions travel as a string array list. The publish check defaults to true, so it
        // only passes if the extra is present and false.
        assertEquals(Arrays.asList(READ), login.intent.getStringArrayListExtra(EXTRA_PERMISSIONS));
        assertFalse(login.intent.getBooleanExtra(EXTRA_PUBLISH, true));

        answer(login, RESULT_OK, loggedIn("1234", "token-1", READ));
        // Arguments are success, request id, user id parsed to a long ("1234" becomes 1234L) and
        // the token.
        assertArrayEquals(new Object[] {true, 7, 1234L, "token-1"}, nth("loginCallback", 1));

        answer(login, RESULT_CANCELED, null); // a result nobody asked for
        // The -1 shows that request id 7 was cleared once the first answer was delivered, so a
        // later result is reported as a failure for no request.
        assertArrayEquals(new Object[] {false, -1, 0L, null}, nth("loginCallback", 2));
    }

    @Test
    public void loginWithPublishPermissionsFailsOnCancelAndOnError() throws Exception {
        AndroidFacebookAPI.facebook_login_with_publish_permissions(3, new String[] {"publish_actions"});
        IntentForResult login = started(ACTION_LOGIN);
        // The default here is false, so the extra must be present and true for a publish login.
        assertTrue(login.intent.getBooleanExtra(EXTRA_PUBLISH, false));
        // A cancel fails with its own request id, 3. An OK result carrying EXTRA_ERROR also fails,
        // and leaves no user logged in.
        answer(login, RESULT_CANCELED, null);
        assertArrayEquals(new Object[] {false, 3, 0L, null}, nth("loginCallback", 1));

        AndroidFacebookAPI.facebook_login_with_read_permissions(4, READ);
        answer(started(ACTION_LOGIN), RESULT_OK, error());
        assertArrayEquals(new Object[] {false, 4, 0L, null}, nth("loginCallback", 2));
        assertFalse(AndroidFacebookAPI.facebook_hasUserLogined());
    }

    @Test
    public void theSessionAnswersFromTheLoginAndLogoutEndsIt() throws Exception {
        // Before any login, no permission is held, and onLaunch sends no loginCallback, so
        // onLaunch only reports an existing session.
        assertEquals(MainActivity.FACEBOOK_APP_ID, AndroidFacebookAPI.facebook_applicationID());
        assertFalse(AndroidFacebookAPI.facebook_hasPermissions(READ));
        AndroidFacebookAPI.facebook_onLaunch();
        assertNull(Engine.last("loginCallback"));

        AndroidFacebookAPI.facebook_login_with_read_permissions(1, READ);
        // The answer grants only public_profile. hasPermissions is true for that subset but false
        // for READ, because every permission asked about must be granted.
        answer(started(ACTION_LOGIN), RESULT_OK, loggedIn("42", "token-2", "public_profile"));
        Engine.await("loginCallback", 5000);
        assertTrue(AndroidFacebookAPI.facebook_hasUserLogined());
        assertTrue(AndroidFacebookAPI.facebook_hasPermissions(new String[] {"public_profile"}));
        assertFalse(AndroidFacebookAPI.facebook_hasPermissions(READ));

        AndroidFacebookAPI.facebook_onLaunch();
        // With a session present, onLaunch reports it with request id -1 and the current user and
        // token.
        assertArrayEquals(new Object[] {true, -1, 42L, "token-2"}, Engine.last("loginCallback").args);

        AndroidFacebookAPI.facebook_logout();
        assertFalse(AndroidFacebookAPI.facebook_hasUserLogined());
    }

    @Test
    public void appUsersReachTheEngineAsFacebookUsers() throws Exception {
        // The session is set directly here rather than through a login, so only the graph path is
        // exercised.
        AccessToken.setCurrentAccessToken(new AccessToken("token-3", "42", Arrays.asList(READ)));
        GraphRequest.friends = new JSONArray()
                .put(new JSONObject().put("id", "11").put("name", "Ann Lee").put("first_name", "Ann").put("email", "a@x"))
                .put(new JSONObject().put("id", "12").put("name", "Bo Ray").put("first_name", "Bo"));
        // The graph result reaches the engine only after the main looper is idled.
        AndroidFacebookAPI.facebook_getAppUsers(5, "");
        shadowOf(Looper.getMainLooper()).idle();

        Object[] args = nth("getAppUserCallback", 1);
        assertArrayEquals(new Object[] {true, 5}, Arrays.copyOf(args, 2));
        FacebookUser[] users = (FacebookUser[]) args[2];
        assertEquals(2, users.length);
        // Traced: id "11" becomes 11, name "Ann Lee" becomes the user name, and first_name "Ann"
        // becomes the display name.
        assertEquals("11 Ann Lee Ann", users[0].getId() + " " + users[0].getUserName() + " " + users[0].getDisplayName());
        assertEquals(12L, users[1].getId());

        // With a graph error, the callback reports failure for request 6 and passes an empty array
        // rather than null.
        GraphRequest.error = "service unavailable";
        AndroidFacebookAPI.facebook_getAppUsers(6, "");
        shadowOf(Looper.getMainLooper()).idle();
        args = nth("getAppUserCallback", 2);
        assertArrayEquals(new Object[] {false, 6}, Arrays.copyOf(args, 2));
        assertEquals(0, ((FacebookUser[]) args[2]).length);
    }

    @Test
    public void aSentGameRequestGivesTheEngineItsRequestID() throws Exception {
        // Parameters go in as key/value pairs. The type "send" reaches the intent as the action
        // type "SEND", and the recipient string becomes a one-element list.
        call("facebook_gameRequest", 9, "message", "a life for you", "to", "11", "type", "send", "objectID", "life");
        IntentForResult request = started(ACTION_GAME_REQUEST);
        assertEquals("a life for you", request.intent.getStringExtra(EXTRA_MESSAGE));
        assertEquals(Arrays.asList("11"), request.intent.getStringArrayListExtra(EXTRA_RECIPIENTS));
        assertEquals("SEND", request.intent.getStringExtra(EXTRA_ACTION_TYPE));
        assertEquals("life", request.intent.getStringExtra(EXTRA_OBJECT_ID));

        // The request id the dialog returns is passed to the engine as the third argument.
        answer(request, RESULT_OK, new Intent().putExtra(EXTRA_REQUEST_ID, "req-77"));
        assertArrayEquals(new Object[] {true, 9, "req-77"}, nth("gameRequestResultCallback", 1));
    }

    @Test
    public void gameRequestTypesAndFailures() throws Exception {
        // "ask_for" becomes "ASKFOR", "invite" sets no action type at all, and both a cancel and
        // an error result report failure with an empty request id.
        call("facebook_gameRequest", 10, "message", "m", "to", "11", "type", "ask_for", "objectID", "key");
        IntentForResult askFor = started(ACTION_GAME_REQUEST);
        assertEquals("ASKFOR", askFor.intent.getStringExtra(EXTRA_ACTION_TYPE));
        assertEquals("key", askFor.intent.getStringExtra(EXTRA_OBJECT_ID));
        answer(askFor, RESULT_CANCELED, null);

        call("facebook_gameRequest", 11, "message", "m", "to", "11", "type", "invite", "objectID", "key");
        IntentForResult plain = started(ACTION_GAME_REQUEST);
        assertFalse(plain.intent.hasExtra(EXTRA_ACTION_TYPE));
        answer(plain, RESULT_OK, error());

        assertArrayEquals(new Object[] {false, 10, ""}, nth("gameRequestResultCallback", 1));
        assertArrayEquals(new Object[] {false, 11, ""}, nth("gameRequestResultCallback", 2));
    }

    @Test
    public void aSharedLinkReachesTheEngine() throws Exception {
        // The link bundle's contentURL, contentTitle and imageURL become the share intent's link,
        // title and image extras. An OK result with an empty Intent counts as success.
        call("facebook_shareDialog", 20, link("link"));
        IntentForResult share = started(ACTION_SHARE);
        assertEquals("https://g.co/1", share.intent.getStringExtra(EXTRA_LINK));
        assertEquals("Level 3", share.intent.getStringExtra(EXTRA_TITLE));
        assertEquals("https://g.co/i.png", share.intent.getStringExtra(EXTRA_IMAGE));
        answer(share, RESULT_OK, new Intent());
        assertArrayEquals(new Object[] {true, 20}, nth("shareDialogCallback", 1));
    }

    @Test
    public void shareFailuresMessagesInvitesAndOtherTypes() throws Exception {
        call("facebook_shareDialog", 21, link("link"));
        answer(started(ACTION_SHARE), RESULT_CANCELED, null);
        call("facebook_shareDialog", 22, link("link"));
        answer(started(ACTION_SHARE), RESULT_OK, error());
        assertArrayEquals(new Object[] {false, 21}, nth("shareDialogCallback", 1));
        assertArrayEquals(new Object[] {false, 22}, nth("shareDialogCallback", 2));

        // The message dialog carries the same link.
        call("facebook_messageDialog", 23, link("link"));
        assertEquals("https://g.co/1", started(ACTION_MESSAGE).intent.getStringExtra(EXTRA_LINK));
        // Photo shares, photo messages and an invite while AppInviteDialog.available is false
        // start nothing. Since the message request was taken above, a single null check covers all
        // three.
        call("facebook_shareDialog", 24, link("photo"));
        call("facebook_messageDialog", 25, link("photo"));
        call("facebook_appInvite", 26, "appLink", "https://g.co/app", "previewImage", "https://g.co/p.png");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        AppInviteDialog.available = true;
        // Once invites are available, appLink becomes the intent's app-link URL.
        call("facebook_appInvite", 27, "appLink", "https://g.co/app", "previewImage", "https://g.co/p.png");
        assertEquals("https://g.co/app",
                started(ACTION_APP_INVITE).intent.getStringExtra(EXTRA_APPLINK_URL));
    }

    @Test
    public void aLoginRoundTripPausesAndResumesWithoutHanging() throws Exception {
        AndroidFacebookAPI.facebook_login_with_read_permissions(30, READ);
        IntentForResult login = started(ACTION_LOGIN);
        // Starting a login raises the pause flag before the activity pauses.
        assertTrue(pauseFlag().get());
        controller.pause();
        Engine.await("onActivityPause", 5000);
        // The engine's pause is handled on the GL thread, so the GL thread is drained before the
        // flag is checked.
        drainGLThread();
        assertFalse("the engine's pause must clear the flag before onResume", pauseFlag().get());

        answer(login, RESULT_OK, loggedIn("55", "token-4", READ));
        controller.resume();
        assertArrayEquals(new Object[] {true, 30, 55L, "token-4"}, nth("loginCallback", 1));
        // Index 0 is setup()'s activation. The round trip adds a deactivation on pause and an
        // activation on resume.
        assertEquals(Arrays.asList(EVENT_DEACTIVATE_APP, EVENT_ACTIVATE_APP),
                AppEventsLogger.loggedEvents.subList(1, 3)); // after the activation of setup()
    }

    @Test
    public void onResumeBeforeSuperOnResumeWaitsUntilThePauseIsCompleted() throws Exception {
        AndroidFacebookAPI.facebook_login_with_read_permissions(31, READ);
        // The call runs on its own thread because, with a login pending, it blocks. A 200 ms wait
        // that ends without a count-down shows it is waiting, and onPauseCompleted releases it.
        CountDownLatch resumed = new CountDownLatch(1);
        new Thread(() -> {
            AndroidFacebookAPI.onResumeBeforeSuperOnResume();
            resumed.countDown();
        }).start();
        assertFalse(resumed.await(200, MILLISECONDS));
        AndroidFacebookAPI.onPauseCompleted();
        assertTrue(resumed.await(5, SECONDS));
    }

    @Test
    public void setEnabledFalseTurnsTheLifecycleOff() throws Exception {
        AndroidFacebookAPI.facebook_login_with_read_permissions(40, READ);
        IntentForResult login = started(ACTION_LOGIN);
        // Events and logs are cleared after the login starts, so only what happens while the
        // bridge is disabled is checked.
        AppEventsLogger.loggedEvents.clear();
        ShadowLog.clear();
        AndroidFacebookAPI.setEnabled(false);
        // While disabled, this onCreate neither throws nor changes the application id, even with
        // another id and a plain Activity.
        AndroidFacebookAPI.onCreate("other-app", new Activity(), null);
        answer(login, RESULT_OK, loggedIn("1", "t", READ));
        controller.pause().saveInstanceState(new Bundle()).resume().pause();
        // Drained so that work posted to the GL thread by the pauses has run before the check that
        // nothing reached the engine.
        drainGLThread();
        controller.stop().destroy();
        AndroidFacebookAPI.setEnabled(true);
        assertEquals(MainActivity.FACEBOOK_APP_ID, AndroidFacebookAPI.facebook_applicationID());
        assertNull(Engine.last("loginCallback"));
        assertTrue(AppEventsLogger.loggedEvents.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("android.facebookimpl").isEmpty());

        Activity plain = Robolectric.buildActivity(Activity.class).get();
        try {
            // Once re-enabled, onCreate rejects an Activity that is not MainActivity, which has
            // the GL thread the bridge needs.
            AndroidFacebookAPI.onCreate("other-app", plain, null);
            throw new AssertionError("an Activity without a GL thread was taken");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Builds a successful login answer. The granted list is copied into an ArrayList because
     * putStringArrayListExtra takes one.
     */
    private static Intent loggedIn(String userId, String token, String... granted) {
        return new Intent().putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_ACCESS_TOKEN, token)
                .putStringArrayListExtra(EXTRA_GRANTED_PERMISSIONS, new ArrayList<>(Arrays.asList(granted)));
    }

    /**
     * An EXTRA_ERROR extra makes an answer count as a failure even with RESULT_OK.
     */
    private static Intent error() {
        return new Intent().putExtra(EXTRA_ERROR, "failed");
    }

    /**
     * Waits up to 5000 ms for the name's n-th engine call (n counts from 1) and returns that
     * call's arguments.
     */
    private static Object[] nth(String name, int n) {
        return Engine.awaitCount(name, n, 5000).get(n - 1).args;
    }

    /**
     * contentDescription is sent but never asserted on.
     */
    private static String[] link(String type) {
        return new String[] {"type", type, "contentURL", "https://g.co/1", "contentTitle", "Level 3",
                "imageURL", "https://g.co/i.png", "contentDescription", "Beat it"};
    }

    /** Calls a private entry as the engine does through JNI. */
    private static void call(String entry, int requestID, String... parameters) throws Exception {
        // Even positions hold keys and odd positions their values. An odd count would throw at
        // parameters[i + 1].
        BundleCreator bundle = BundleCreator.create();
        for (int i = 0; i < parameters.length; i += 2) {
            bundle.putString(parameters[i], parameters[i + 1]);
        }
        // The entry is looked up by its (int, BundleCreator) signature, so every entry called this
        // way must take exactly those parameters.
        Method method = AndroidFacebookAPI.class.getDeclaredMethod(entry, int.class, BundleCreator.class);
        method.setAccessible(true);
        method.invoke(null, requestID, bundle);
    }

    private IntentForResult started(String action) {
        // If nothing was started, the null result makes started.intent throw, which fails the
        // test.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        return started;
    }

    private void answer(IntentForResult started, int resultCode, Intent data) {
        // Delivers the result to the activity against the request that started this intent, as
        // Android would when the started activity finishes.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }

    private void drainGLThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The count-down runs on the GL thread, so a count-down within 5 seconds shows that thread
        // has reached this task.
        activity.runOnGLThread(done::countDown);
        assertTrue(done.await(5, SECONDS));
    }

    private static AtomicBoolean pauseFlag() throws Exception {
        // Returns the live AtomicBoolean, so each get() reads the bridge's current flag.
        Field flag = AndroidFacebookAPI.class.getDeclaredField("facebookPauseResumeAtomic");
        flag.setAccessible(true);
        return (AtomicBoolean) flag.get(null);
    }
}
