/*
 * Bridges Google sign-in and Play Games saved games to native code through static state and static
 * methods. onCreate must run first, because it registers the activity used for every thread hop
 * and builds the sign-in client. Entry points such as loadGame, saveGame and the sign-in calls
 * post their work to that activity's UI thread. Sign-in outcomes update the cached account, its ID
 * and a snapshots client. Results of sign-in, load, save and conflict resolution are posted to the
 * activity's GL thread and handed to a native callback, tagged with the caller's request ID.
 * Conflicts found while loading or resolving are kept by conflict ID so they can be resolved
 * later.
 */
package com.dalralor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class GooglePlayServiceAPI {

    /**
     * State codes sent as the first argument of loginResultNative: connected, no account after a
     * failed sign-in, and connected to a different account object than before, in which case
     * oldUserID carries the previous ID.
     */
    public static final int LOGIN_CONNECTED = 1;
    public static final int LOGIN_DISCONNECTED = 2;
    public static final int LOGIN_CONNECTED_ACCOUNT_CHANGED = 3;

    /**
     * Built in onCreate; signInSilently, signOut and startSignInIntent dereference it, so they
     * need onCreate to have run.
     */
    private static GoogleSignInClient mGoogleSignInClient;

    /**
     * Request code for the interactive sign-in activity; onActivityResult handles only results
     * that carry it.
     */
    private static final int RC_SIGN_IN = 9001;

    /** Log tag. */
    private static final String TAG = "GooglePlayServiceAPI";

    /**
     * Weak so the static field does not keep the activity alive; it starts empty, so until
     * onCreate getActivity returns null and both thread posts are dropped.
     */
    private static WeakReference<Activity> mainActivityWeakRef =
            new WeakReference<>(null);

    /**
     * Non-null only between onConnected and onDisconnected; isSignedIn reads it, and every
     * snapshot call hands it to SnapshotCoordinator.
     */
    private static SnapshotsClient mSnapshotsClient;   //from Games.getSnapshotsClient()

    /**
     * Compared by reference in onConnected to tell apart a first sign-in, the same account object
     * again, and a switch.
     */
    private static GoogleSignInAccount mSignedInAccount = null;   //from GoogleSignIn.getLastSignedInAccount()
    private static String mSignedInAccountID = null;  //acc.getId()


    /**
     * Package-private and shared, keyed by conflict ID; loadGame and resolveConflict add entries,
     * and resolveConflict looks its argument up here, so an ID must first have been reported in a
     * conflict result.
     */
    static Map<String, SnapshotsClient.SnapshotConflict> snapshotConflictObject = new HashMap<>();


    private static Activity getActivity() {
        return mainActivityWeakRef.get();
    }

    /** Returns application's current activity casted properly. */
    private static AndroidActivityWithGLThread getAndroidFacebookMainActivity() {
        // The cast throws ClassCastException if the registered activity is of another type; an
        // empty reference casts to null, which runOnGLThread checks for.
        return (AndroidActivityWithGLThread) getActivity();
    }

    /**
     * Signed-in state is derived from the snapshots client, so it turns false as soon as
     * onDisconnected clears it.
     */
    private static boolean isSignedIn() {
        return mSnapshotsClient != null;
    }

    /**
     * Opens the named save, creating it if absent, and reports to requestID as locked, conflict,
     * success with the contents, or loading error. The request ID is only passed through:
     * loadGame(7, "slot1") ends in loadGameResultNative(7, result) on the GL thread. Opening
     * requires a signed-in snapshots client.
     */
    public static void loadGame(final int requestID, final String currentSaveName) {
        // Open the saved game using its name.

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitForSnapshotAvailable(currentSaveName, null, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failed wait for the snapshot to close is reported as locked, not as a
                        // loading error.
                        loadGameResult(
                                requestID,
                                GooglePlayServiceLoadGameResult.createSnapshotLocked());
                    }
                })
                        .addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                                @Override
                                public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
                                    // The conflict is stored before it is reported, so a
                                    // resolveConflict call made in response can already find it by
                                    // the ID carried in the result.
                                    if (result.isConflict()) {
                                        // This is a conflict. It is kept so it can be resolved later.
                                        Log.i(TAG, "Open resulted in a conflict!");
                                        SnapshotsClient.SnapshotConflict conflict =
                                                result.getConflict();

                                        snapshotConflictObject.put(conflict.getConflictId(), conflict);
                                        //convert to java object and pass to native GL Thread

                                        try {
                                            // createConflict reads both snapshots' contents, so an
                                            // IOException from either read becomes a loading error
                                            // instead.
                                            loadGameResult(
                                                    requestID,
                                                    GooglePlayServiceLoadGameResult.createConflict(conflict));

                                        }
                                        catch (IOException ioException) {
                                            Log.e(TAG, "Error while reading snapshot contents: "
                                                    + ioException.getMessage());
                                            loadGameResult(
                                                    requestID,
                                                    GooglePlayServiceLoadGameResult.createLoadingError(ioException.getMessage()));
                                        }
                                    }
                                    else
                                    {
                                        // There was no conflict, so just open the snapshot.
                                        Snapshot snapshot = result.getData();

                                        if (snapshot != null) {
                                            try {
                                                // createSuccess copies the bytes out, so the
                                                // snapshot can be released right after.
                                                loadGameResult(
                                                        requestID,
                                                        GooglePlayServiceLoadGameResult.createSuccess(snapshot));


                                                Log.i(TAG, "Snapshot loaded.");

                                            } catch (IOException ioException) {
                                                Log.e(TAG, "Error while reading snapshot contents: "
                                                        + ioException.getMessage());
                                                loadGameResult(
                                                        requestID,
                                                        GooglePlayServiceLoadGameResult.createLoadingError(ioException.getMessage()));
                                            }

                                            // Runs after the try whether reading succeeded or not,
                                            // so the opened snapshot is discarded and closed in
                                            // both cases; a failure of this release is ignored.
                                            SnapshotCoordinator.getInstance()
                                                    .discardAndClose(mSnapshotsClient, snapshot)
                                                    .addOnFailureListener(new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(Exception e) {
                                                        }
                                                    });
                                        }
                                    }
                                }
                            })
                        .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception exception) {
                                    // Reached when the open itself fails, and reports that
                                    // exception's message.
                                    loadGameResult(
                                            requestID,
                                            GooglePlayServiceLoadGameResult.createLoadingError(exception.getMessage()));
                                }
                            });
            }
        });
    }

    /**
     * Native code is called on the GL thread; with no registered activity the result is dropped
     * after an error log.
     */
    private static void loadGameResult(final int requestID,
                                final GooglePlayServiceLoadGameResult result) {

        runOnGLThread(new Runnable() {

            @Override
            public void run() {

                loadGameResultNative(
                        requestID,
                        result);
            }

        });
    }

    /**
     * userID, oldUserID and idToken are null where a state has none; for LOGIN_DISCONNECTED all
     * three are null.
     */
    public static void loginResult(final int state, final String userID, final String oldUserID,
                                   final String idToken) {
        runOnGLThread(new Runnable() {

            @Override
            public void run() {
                loginResultNative(state, userID, oldUserID, idToken);
            }

        });
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     *
     * @param requestCode code you started the activity with
     * @param resultCode code returned by the activity that finished
     * @param intent any additional data from the activity that finished
     * @return true if this resultCode belongs to Google Play Services.
     */
    public static boolean onActivityResult(int requestCode, int resultCode,
                                           Intent intent) {
        // The outcome is read from the intent: getResult throws ApiException when sign-in failed,
        // and that path clears the cached account through onDisconnected.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                GoogleSignInAccount account =
                        task.getResult(ApiException.class);

                onConnected(account);

            } catch (ApiException apiException) {
                onDisconnected();
            }

            // True even after a failed sign-in, since the request code still belongs to this
            // class.
            return true;
        }

        return false;
    }

    /**
     * A first sign-in and an account change both replace the cache, rebuild the snapshots client
     * for the new account and send its ID token; the change also sends the previous ID as
     * oldUserID. The same account object again sends LOGIN_CONNECTED with a null token. The
     * comparison is by reference, so an equal account in a new object takes the change path.
     */
    private static void onConnected(GoogleSignInAccount googleSignInAccount) {
        if (mSignedInAccount == null) {
            // 1st time sign in
            mSignedInAccount = googleSignInAccount;

            mSignedInAccountID = mSignedInAccount.getId();

            // Obtain the ID token
            String idToken = mSignedInAccount.getIdToken();

            // The snapshots client is tied to this account, which is why it is rebuilt on every
            // account change below.
            mSnapshotsClient = Games.getSnapshotsClient(getActivity(), mSignedInAccount);


            loginResult(LOGIN_CONNECTED, mSignedInAccountID, null, idToken);

        } else {
            if (mSignedInAccount == googleSignInAccount) {
                //Same instance

                loginResult(LOGIN_CONNECTED, mSignedInAccountID, null, null);

            } else {
                //Different instance, account change

                String oldAccountID = mSignedInAccountID;

                // The previous ID was copied just above, before this overwrite, so it can still be
                // sent as oldUserID.
                mSignedInAccount = googleSignInAccount;

                mSignedInAccountID = mSignedInAccount.getId();

                // Obtain the ID token
                String idToken = mSignedInAccount.getIdToken();

                mSnapshotsClient = Games.getSnapshotsClient(getActivity(), mSignedInAccount);


                loginResult(LOGIN_CONNECTED_ACCOUNT_CHANGED, mSignedInAccountID, oldAccountID, idToken);

            }

        }
    }

    /**
     * Must run before any other call: it registers the activity for thread posts and builds the
     * sign-in client from the default games options plus a request for an ID token for
     * googleClientId.
     */
    public static void onCreate(Activity activity,
                                Bundle savedInstanceState, String googleClientId) {
        mainActivityWeakRef = new WeakReference<>(
                activity);

        mGoogleSignInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions
                        .Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .b()
                        .requestIdToken(googleClientId)
                        .build()
        );
    }

    /**
     * All three account fields are cleared together, so isSignedIn turns false and the next
     * onConnected is treated as a first sign-in.
     */
    private static void onDisconnected() {
        mSnapshotsClient = null;
        mSignedInAccount = null;
        mSignedInAccountID = null;

        loginResult(LOGIN_DISCONNECTED, null, null, null);
    }

    /**
     * Re-checks sign-in on every resume; for an unchanged account object this repeats
     * LOGIN_CONNECTED with a null token.
     */
    public static void onResume() {
        signInSilently();
    }

    /**
     * Writes saveData as the winning contents of a stored conflict and reports to requestID as
     * success, a new conflict or a loading error. conflictId must be a key of
     * snapshotConflictObject; otherwise the lookup returns null and its first use throws. A
     * resolve that yields yet another conflict stores and reports it, so native code can repeat
     * the cycle.
     */
    private static void resolveConflict(final int requestID,
                                 final String conflictId, final byte[] saveData) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // Get the snapshot associated with the conflictId.
        SnapshotsClient.SnapshotConflict conflict =
                snapshotConflictObject.get(conflictId);

        // Write the byte data to the resolution snapshot contents.
        SnapshotContents snapshotContents = conflict.getResolutionSnapshotContents();
        // Metadata is left unchanged (EMPTY_CHANGE below); only these bytes decide the resolved
        // contents.
        snapshotContents.writeBytes(saveData);

        Log.i(TAG, "Resolving conflict. Conflictid = " + conflictId);
        // Resolve the conflict.
        String conflictSnapshotId = conflict.getSnapshot().getMetadata().getSnapshotId();

        // Resolves by the conflict ID together with the snapshot ID of the conflict's own
        // snapshot.
        SnapshotCoordinator.getInstance()
                .resolveConflict(mSnapshotsClient,
                        conflictId, conflictSnapshotId,
                        SnapshotMetadataChange.EMPTY_CHANGE,
                        snapshotContents
                )
                .addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                    @Override
                    public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                        // A failed resolve becomes a loading error that carries the exception
                        // message.
                        if (!task.isSuccessful()) {
                            resolveConflictResult(
                                    requestID,
                                    GooglePlayServiceResolveConflictResult.createLoadingError(task.getException().getMessage())
                            );
                            return;
                        }

                        SnapshotsClient.DataOrConflict<Snapshot> resolution = task.getResult();

                        if (resolution.isConflict()) {
                            Log.i(TAG, "Resolve resulted in a conflict!");
                            SnapshotsClient.SnapshotConflict conflict =
                                    resolution.getConflict();

                            // Stored under its own new ID, so the next resolveConflict call can
                            // find it.
                            snapshotConflictObject.put(conflict.getConflictId(), conflict);

                            try {
                                resolveConflictResult(
                                        requestID,
                                        GooglePlayServiceResolveConflictResult.createConflict(conflict));
                            }
                            catch (IOException ioException) {
                                Log.e(TAG, "Error while reading snapshot contents: "
                                        + ioException.getMessage());
                                resolveConflictResult(
                                        requestID,
                                        GooglePlayServiceResolveConflictResult.createLoadingError(ioException.getMessage()));
                            }
                        }
                        else {
                            resolveConflictResult(
                                    requestID,
                                    GooglePlayServiceResolveConflictResult.createSuccess());
                        }
                    }

                });
            }
        });
    }

    /**
     * Moves the result to the GL thread, like the other result hops.
     */
    private static void resolveConflictResult(int requestID, GooglePlayServiceResolveConflictResult result) {

        runOnGLThread(new Runnable() {

            @Override
            public void run() {

                resolveConflictResultNative(
                        requestID,
                        result
                    );
                 }

        });
    }



    /**
     * With no registered activity the task is dropped after an error log, so native code gets no
     * callback at all.
     */
    private static void runOnGLThread(Runnable task) {
        AndroidActivityWithGLThread activity = getAndroidFacebookMainActivity();
        if(activity != null) {
            activity.runOnGLThread(task);
        } else {
            Log.e("android.PlayGameService", "runOnGLThread: activity is null");
        }
    }

    /**
     * With no registered activity the task is dropped without a log, so loadGame, saveGame and the
     * sign-in calls do nothing before onCreate.
     */
    private static void runOnUiThread(Runnable task) {
        Activity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(task);
        }
    }


    /**
     * Opens the named save, creating it if absent, writes data and commits it, then reports
     * success or failure to saveRequestID. A failed wait, a failed open, a conflict and a missing
     * snapshot all report the same FAILED code, with no detail. A failed wait is reported once, by
     * the listener, because the returned task then never completes.
     */
    static void saveGame(final int saveRequestID, final String currentSaveName, final byte[] data) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Open the snapshot, then write the data to it.
                    waitForSnapshotAvailable(currentSaveName, null, new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    saveGameResult(
                                            saveRequestID,
                                            new GooglePlayServiceSaveGameResult(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_FAILED));
                                }
                            })
                        .addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                            @Override
                            public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                                if (!task.isSuccessful()) {
                                    saveGameResult(
                                            saveRequestID,
                                            new GooglePlayServiceSaveGameResult(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_FAILED));
                                    return;
                                }

                                SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();

                                // Unlike loadGame, the conflict is not stored for resolution; it
                                // only ends the save as a failure.
                                if (result.isConflict()) {
                                    //This is a conflict
                                    saveGameResult(
                                            saveRequestID,
                                            new GooglePlayServiceSaveGameResult(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_FAILED));

                                    return;
                                }

                                // There was no conflict.
                                Snapshot snapshot = result.getData();

                                if (snapshot == null) {
                                    saveGameResult(
                                            saveRequestID,
                                            new GooglePlayServiceSaveGameResult(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_FAILED) );
                                    return;
                                }

                                //Write data to the snapshot
                                saveGameWriteSnapshot(snapshot, data).addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {

                                    @Override
                                    public void onComplete(Task<SnapshotMetadata> task) {
                                        // Success means the commit-and-close task completed; any
                                        // commit error becomes FAILED.
                                        if (task.isSuccessful()) {
                                            Log.i(TAG, "Snapshot saved!");

                                            saveGameResult(
                                                    saveRequestID,
                                                    new GooglePlayServiceSaveGameResult(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_SUCCESS) );

                                        } else {
                                            saveGameResult(
                                                    saveRequestID,
                                                    new GooglePlayServiceSaveGameResult(GooglePlayServiceSaveGameResult.SAVE_GAME_RESULT_FAILED) );

                                        }
                                    }
                                });

                            }
                        });
                }
            });



    }

    /**
     * Same GL-thread hop as the other results, carrying the save outcome.
     */
    private static void saveGameResult(final int saveRequestID,
                                final GooglePlayServiceSaveGameResult result  ) {
        runOnGLThread(new Runnable() {

            @Override
            public void run() {

                saveGameResultNative(
                        saveRequestID,
                        result
                );
            }

        });
    }



    /**
     * Overwrites the snapshot's contents with saveData, sets the description to a text stamped
     * with the current local time, and commits and closes in one step; the returned task yields
     * the saved metadata.
     */
    private static Task<SnapshotMetadata> saveGameWriteSnapshot(Snapshot snapshot, byte[] saveData
                                                          ) {
        // Set the data payload for the snapshot.
        snapshot.getSnapshotContents().writeBytes(saveData);

        // Save the snapshot.
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setDescription("Modified data at: " + Calendar.getInstance().getTime())
                .build();

        return SnapshotCoordinator.getInstance().commitAndClose(mSnapshotsClient, snapshot, metadataChange);
    }


    /**
     * Reuses the last signed-in account when it already holds the default games scopes; otherwise
     * tries a silent sign-in and reports connected or disconnected from its outcome. The
     * completion listener is registered with the activity, so the Tasks API removes it when the
     * activity stops.
     */
    public static void signInSilently() {
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               final Activity activity = getActivity();

               GoogleSignInOptions signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;

               //this method can return null
               final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);

               // The scopes come from DEFAULT_GAMES_SIGN_IN, the same base as the options built in
               // onCreate.
               if (GoogleSignIn.hasPermissions(account, signInOption.getScopeArray())) {
                   onConnected(account);
               } else {

                   // Haven't been signed-in before. Try the silent sign-in first.

                   Task<GoogleSignInAccount> task = mGoogleSignInClient.silentSignIn();

                   task.addOnCompleteListener(
                           activity,
                           new OnCompleteListener<GoogleSignInAccount>() {
                               @Override
                               public void onComplete(
                                       Task<GoogleSignInAccount> task) {
                                   if (task.isSuccessful()) {

                                       // The signed in account is stored in the task's result.
                                       GoogleSignInAccount signedInAccount = task.getResult();

                                       onConnected(signedInAccount);

                                   } else {
                                       onDisconnected();

                                   }
                               }
                           });
               }
           }
       });
    }



    public static void signOut() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Signs out through the client only; no login result is sent from here.
                mGoogleSignInClient.signOut();
            }
        });
    }


    public static void startSignInIntent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result reaches this class only if the hosting activity passes its activity
                // results to onActivityResult, where RC_SIGN_IN picks it out.
                getActivity().startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });
    }


    /**
     * Waits until the named snapshot is closed, then opens it, by metadata when the metadata
     * carries a name, otherwise by the given save name (created if missing). When the wait fails, only
     * failureListener hears of it: nothing is opened and the task returned never completes.
     */
    private static Task<SnapshotsClient.DataOrConflict<Snapshot>> waitForSnapshotAvailable(String saveName,
            final SnapshotMetadata snapshotMetadata, OnFailureListener failureListener) {
        // Metadata is used only when both it and its unique name are present; otherwise saveName
        // is used as given.
        final boolean useMetadata = snapshotMetadata != null && snapshotMetadata.getUniqueName() != null;

        if (useMetadata) {
            Log.i(TAG, "Opening snapshot using metadata: " + snapshotMetadata);
            saveName = snapshotMetadata.getUniqueName();
        } else {
            Log.i(TAG, "Opening snapshot using currentSaveName: " + saveName);
        }

        // A final copy is needed because saveName may be reassigned above and the anonymous
        // continuation can capture only effectively final locals.
        final String filename = saveName;

        return SnapshotCoordinator.getInstance()
                .waitForClosed(filename)
                .addOnFailureListener(failureListener)
                .continueWithTask(new Continuation<Result, Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
                    @Override
                    public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(Task<Result> task) throws Exception {
                        // continueWithTask runs on failure too, so this check is what stops the
                        // open after a failed wait.
                        if (!task.isSuccessful()) {
                            return new TaskCompletionSource<SnapshotsClient.DataOrConflict<Snapshot>>().getTask();
                        }
                        // loadGame and saveGame both pass null metadata, so they always take the
                        // name path with creation enabled.
                        return useMetadata
                                ? SnapshotCoordinator.getInstance().open(mSnapshotsClient, snapshotMetadata)
                                : SnapshotCoordinator.getInstance().open(mSnapshotsClient, filename, true);
                    }
                });
    }


    /**
     * Implemented in native code; in this class each one is called only from a Runnable posted to
     * the GL thread.
     */
    private static native void loadGameResultNative(int requestID, GooglePlayServiceLoadGameResult result);

    private static native void loginResultNative(int state, String userID, String oldUserID, String idToken);

    private static native void resolveConflictResultNative(int requestID, GooglePlayServiceResolveConflictResult result);

    private static native void saveGameResultNative(int requestID, GooglePlayServiceSaveGameResult result);

}
