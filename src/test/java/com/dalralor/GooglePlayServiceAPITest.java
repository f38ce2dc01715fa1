/*
 * Tests GooglePlayServiceAPI's sign-in, save, load and conflict resolution by checking the native
 * result calls the Engine recorder receives. GoogleSignIn and SnapshotsClient have static settings
 * the tests change: the device account, whether silent sign-in succeeds, an open failure, and
 * stored versions. clear resets these, together with both remembered accounts, after each test and
 * before start. Every test begins with MainActivity started and its first silent sign-in reported
 * as disconnected. The helpers idle the main looper, await one native call, check its request ID,
 * reset the recorder, and return the call's result object.
 */
package com.dalralor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.Task;

import engine.Engine;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayServiceAPITest {

    /**
     * The account signIn puts on the device: ID player-1, token token-1.
     */
    private final GoogleSignInAccount player1 = new GoogleSignInAccount("player-1", "token-1");
    private Activity activity;

    /**
     * Sets a private static field by reflection, for state that has no public setter.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No account on the device or signed in, and the save service answering. */
    @After
    public void clear() throws Exception {
        GoogleSignIn.deviceAccount = null;
        GoogleSignIn.silentSignInSucceeds = false;
        SnapshotsClient.openFailure = null;
        setStatic(GoogleSignIn.class, "lastSignedIn", null);
        setStatic(GooglePlayServiceAPI.class, "mSignedInAccount", null);
    }

    /** Starts the program with no account signed in; its first silent sign-in finds no account. */
    @Before
    public void start() throws Exception {
        // Running clear here too means the first test of the class also starts clean.
        clear();
        Engine.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertLogin(GooglePlayServiceAPI.LOGIN_DISCONNECTED, null, null, null);
    }

    /**
     * Waits up to 5 s for loginResultNative and compares its four arguments with the state, user
     * ID, old user ID and ID token. It then resets the recorder so the next wait sees only newer
     * calls.
     */
    private static void assertLogin(int state, String userID, String oldUserID, String idToken) {
        Engine.Call call = Engine.await("loginResultNative", 5000);
        assertEquals(Arrays.asList(state, userID, oldUserID, idToken), Arrays.asList(call.args));
        Engine.reset();
    }

    /**
     * The first argument of a result call is the request ID and the second is the result object
     * this returns.
     */
    private static Object result(String nativeName, int requestID) {
        idle();
        Engine.Call call = Engine.await(nativeName, 5000);
        assertEquals(requestID, call.args[0]);
        Engine.reset();
        return call.args[1];
    }

    /**
     * Puts player1 on the device and lets silent sign-in succeed, then resumes. The expected
     * result is CONNECTED with no old ID and the token.
     */
    private void signIn() {
        GoogleSignIn.deviceAccount = player1;
        GoogleSignIn.silentSignInSucceeds = true;
        GooglePlayServiceAPI.onResume();
        idle();
        assertLogin(GooglePlayServiceAPI.LOGIN_CONNECTED, "player-1", null, "token-1");
    }

    /**
     * resolveConflict is private, so it is invoked by reflection with the request ID, conflict ID
     * and data.
     */
    private static void resolveConflict(int requestID, String conflictId, byte[] data) throws Exception {
        Method method = GooglePlayServiceAPI.class.getDeclaredMethod("resolveConflict", int.class, String.class, byte[].class);
        method.setAccessible(true);
        method.invoke(null, requestID, conflictId, data);
    }

    @Test
    public void silentSignInConnectsAGrantedAccountAtOnceAndAsksGoogleOtherwise() {
        signIn();

        // granted now: connects without asking Google (which would refuse), the same account without a token
        GoogleSignIn.silentSignInSucceeds = false;
        GooglePlayServiceAPI.signInSilently();
        assertLogin(GooglePlayServiceAPI.LOGIN_CONNECTED, "player-1", null, null);

        // After signOut the account is no longer granted. Silent sign-in still fails, so the
        // result is DISCONNECTED.
        GooglePlayServiceAPI.signOut();
        idle();
        GooglePlayServiceAPI.signInSilently();
        idle();
        assertLogin(GooglePlayServiceAPI.LOGIN_DISCONNECTED, null, null, null);
    }

    @Test
    public void signInScreenResultReachesTheBridgeThroughTheActivity() {
        ShadowActivity shadow = shadowOf(activity);
        String[][] chosen = {{"player-1", "token-1"}, {"player-2", "token-2"}};
        String oldID = null;
        // Two accounts are chosen in turn on the screen started with request code 9001. The first
        // gives CONNECTED with no old ID; the second gives CONNECTED_ACCOUNT_CHANGED with player-1
        // as the old ID.
        for (String[] account : chosen) {
            GoogleSignIn.deviceAccount = new GoogleSignInAccount(account[0], account[1]);
            GooglePlayServiceAPI.startSignInIntent();
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(9001, started.requestCode);
            // receiveResult passes the result through the activity's onActivityResult, with the
            // chosen account's ID as the extra.
            shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, account[0]));
            assertLogin(oldID == null ? GooglePlayServiceAPI.LOGIN_CONNECTED : GooglePlayServiceAPI.LOGIN_CONNECTED_ACCOUNT_CHANGED,
                    account[0], oldID, account[1]);
            oldID = account[0];
        }

        // the screen left without an account: an ApiException disconnects
        assertTrue(GooglePlayServiceAPI.onActivityResult(9001, Activity.RESULT_CANCELED, null));
        assertLogin(GooglePlayServiceAPI.LOGIN_DISCONNECTED, null, null, null);
        // A request code other than 9001 is not handled, so the method returns false.
        assertFalse(GooglePlayServiceAPI.onActivityResult(64206, Activity.RESULT_OK, new Intent()));
    }

    @Test
    public void cancelledSignInScreenThenResumeConnectsTheAccountAgain() {
        signIn();
        ShadowActivity shadow = shadowOf(activity);
        GooglePlayServiceAPI.startSignInIntent();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertLogin(GooglePlayServiceAPI.LOGIN_DISCONNECTED, null, null, null);

        // After the cancelled screen reports DISCONNECTED, a resume signs player-1 in again, and a
        // save then succeeds with that account.
        GooglePlayServiceAPI.onResume();
        idle();
        assertLogin(GooglePlayServiceAPI.LOGIN_CONNECTED, "player-1", null, "token-1");
        GooglePlayServiceAPI.saveGame(9, "slot-c", new byte[] {9});
        assertEquals(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_SUCCESS,
                ((GooglePlayServiceSaveGameResult) result("saveGameResultNative", 9)).getResult());
    }

    @Test
    public void backToBackCallsOnOneNameRunInTurn() {
        signIn();
        byte[] second = {2, 2};
        // Two saves and a load on one name are issued without waiting. Both saves succeed, and the
        // load returns the second save's bytes, so the calls ran in the order they were issued.
        GooglePlayServiceAPI.saveGame(120, "slot-d", new byte[] {1});
        GooglePlayServiceAPI.saveGame(121, "slot-d", second);
        GooglePlayServiceAPI.loadGame(220, "slot-d");
        idle();
        for (Engine.Call saved : Engine.awaitCount("saveGameResultNative", 2, 5000)) {
            assertEquals(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_SUCCESS,
                    ((GooglePlayServiceSaveGameResult) saved.args[1]).getResult());
        }
        GooglePlayServiceLoadGameResult loaded = (GooglePlayServiceLoadGameResult) result("loadGameResultNative", 220);
        assertEquals(GooglePlayServiceLoadGameResult.LOAD_GAME_RESULT_SUCCESS, loaded.getResultType());
        assertArrayEquals(second, loaded.getSaveData());
    }

    @Test
    public void savedBytesLoadBack() throws Exception {
        signIn();
        byte[] data = {1, 2, 3, 4};
        // The time is taken before the save, so the loaded last-modified time must lie between it
        // and the moment of checking.
        long before = System.currentTimeMillis();
        GooglePlayServiceAPI.saveGame(7, "slot-1", data);
        GooglePlayServiceSaveGameResult saved = (GooglePlayServiceSaveGameResult) result("saveGameResultNative", 7);
        assertEquals(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_SUCCESS, saved.getResult());

        GooglePlayServiceAPI.loadGame(8, "slot-1");
        GooglePlayServiceLoadGameResult loaded = (GooglePlayServiceLoadGameResult) result("loadGameResultNative", 8);
        assertEquals(GooglePlayServiceLoadGameResult.LOAD_GAME_RESULT_SUCCESS, loaded.getResultType());
        assertArrayEquals(data, loaded.getSaveData());
        // The device name recorded with a save is Build.MODEL.
        assertEquals(Build.MODEL, loaded.getDeviceName());
        assertTrue(loaded.getLastModifiedDate() >= before && loaded.getLastModifiedDate() <= System.currentTimeMillis());
        // the load discarded and closed its snapshot
        assertTrue(SnapshotCoordinator.getInstance().waitForClosed("slot-1").isSuccessful());

        // the commit carried the time of the change
        Task<SnapshotsClient.DataOrConflict<Snapshot>> open = Games.getSnapshotsClient(activity, player1).open("slot-1", false);
        idle();
        assertTrue(open.getResult().getData().getMetadata().description.startsWith("Modified data at: "));
    }

    @Test
    public void conflictOrFailedOpenFailsSaveAndLoad() {
        signIn();
        // With two versions stored, opening slot-2 yields a conflict. The save reports FAILED
        // instead of resolving it.
        SnapshotsClient.addVersion("slot-2", new byte[] {1}, "phone", 1000L);
        SnapshotsClient.addVersion("slot-2", new byte[] {2}, "tablet", 2000L);
        GooglePlayServiceAPI.saveGame(1, "slot-2", new byte[] {3});
        assertEquals(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_FAILED,
                ((GooglePlayServiceSaveGameResult) result("saveGameResultNative", 1)).getResult());

        // When opening fails, both save and load on slot-3 fail. The load reports LOADING_ERROR
        // and carries the exception's message.
        Exception failure = new ApiException(new Status(7, "network down"));
        SnapshotsClient.openFailure = failure;
        GooglePlayServiceAPI.saveGame(2, "slot-3", new byte[] {3});
        assertEquals(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_FAILED,
                ((GooglePlayServiceSaveGameResult) result("saveGameResultNative", 2)).getResult());
        GooglePlayServiceAPI.loadGame(3, "slot-3");
        GooglePlayServiceLoadGameResult loaded = (GooglePlayServiceLoadGameResult) result("loadGameResultNative", 3);
        assertEquals(GooglePlayServiceLoadGameResult.LOAD_GAME_RESULT_LOADING_ERROR, loaded.getResultType());
        assertEquals(failure.getMessage(), loaded.getErrorMessage());
    }

    @Test
    public void loadedConflictIsKeptAndResolved() throws Exception {
        signIn();
        // With three versions stored, the load's conflict holds the first two, and the third is
        // still pending.
        SnapshotsClient.addVersion("slot-4", new byte[] {1}, "phone", 1000L);
        SnapshotsClient.addVersion("slot-4", new byte[] {2}, "tablet", 2000L);
        SnapshotsClient.addVersion("slot-4", new byte[] {3}, "laptop", 3000L);
        GooglePlayServiceAPI.loadGame(1, "slot-4");
        GooglePlayServiceLoadGameResult loaded = (GooglePlayServiceLoadGameResult) result("loadGameResultNative", 1);
        assertEquals(GooglePlayServiceLoadGameResult.LOAD_GAME_RESULT_CONFLICT, loaded.getResultType());
        String conflictID = loaded.getConflictID();
        // The conflict is kept in snapshotConflictObject under its ID so that resolveConflict can
        // find it later.
        assertTrue(GooglePlayServiceAPI.snapshotConflictObject.containsKey(conflictID));
        // Argument true gives the phone's version (data 1, time 1000) and false gives the tablet's
        // (data 2, time 2000).
        assertArrayEquals(new byte[] {1}, loaded.getSaveDataInConflict(true));
        assertArrayEquals(new byte[] {2}, loaded.getSaveDataInConflict(false));
        assertEquals(Arrays.asList("phone", "tablet", 1000L, 2000L), Arrays.asList(loaded.getDeviceNameInConflict(true),
                loaded.getDeviceNameInConflict(false), loaded.getLastUpdateInConflict(true), loaded.getLastUpdateInConflict(false)));

        // the laptop's version conflicts with the resolution in turn
        resolveConflict(2, conflictID, new byte[] {4});
        GooglePlayServiceResolveConflictResult resolved = (GooglePlayServiceResolveConflictResult) result("resolveConflictResultNative", 2);
        assertEquals(GooglePlayServiceResolveConflictResult.RESOLVE_RESULT_NEW_CONFLICT, resolved.getResultType());
        // In the new conflict, the resolution's data 4 is on the true side and the laptop's data 3
        // is on the false side.
        assertArrayEquals(new byte[] {4}, resolved.getSaveDataInConflict(true));
        assertArrayEquals(new byte[] {3}, resolved.getSaveDataInConflict(false));
        assertEquals("laptop", resolved.getDeviceNameInConflict(false));

        // Resolving the new conflict with data 5 succeeds, and a load then returns data 5.
        resolveConflict(3, resolved.getConflictID(), new byte[] {5});
        assertEquals(GooglePlayServiceResolveConflictResult.RESOLVE_RESULT_SUCCESS,
                ((GooglePlayServiceResolveConflictResult) result("resolveConflictResultNative", 3)).getResultType());
        GooglePlayServiceAPI.loadGame(4, "slot-4");
        assertArrayEquals(new byte[] {5}, ((GooglePlayServiceLoadGameResult) result("loadGameResultNative", 4)).getSaveData());

        // a conflict already resolved is one the service no longer knows
        resolveConflict(5, conflictID, new byte[] {6});
        resolved = (GooglePlayServiceResolveConflictResult) result("resolveConflictResultNative", 5);
        assertEquals(GooglePlayServiceResolveConflictResult.RESOLVE_RESULT_LOADING_ERROR, resolved.getResultType());
        // The error message ends with "No conflict " followed by the resolved conflict's ID.
        assertTrue(resolved.getErrorMessage().endsWith("No conflict " + conflictID));
    }
}
