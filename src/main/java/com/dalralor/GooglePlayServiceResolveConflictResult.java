/*
 * Carries the outcome of resolving a saved-game conflict to native code. Factories set one of
 * three codes: success with no data, a new conflict with both snapshots' contents copied, or an
 * error with its message. The conflict getters need a new-conflict result, since snapShotConflict
 * stays null otherwise.
 */
package com.dalralor;

import com.google.android.gms.games.SnapshotsClient;

import java.io.IOException;

public class GooglePlayServiceResolveConflictResult {

    static final int RESOLVE_RESULT_SUCCESS = 1;
    static final int RESOLVE_RESULT_NEW_CONFLICT = 2;
    static final int RESOLVE_RESULT_LOADING_ERROR = 3;


    private int resultType;
    private String errorMessage;

    private SnapshotsClient.SnapshotConflict snapShotConflict;

    private byte[] localSave;
    private byte[] serverSave;


    static GooglePlayServiceResolveConflictResult createSuccess() {

        GooglePlayServiceResolveConflictResult result = new GooglePlayServiceResolveConflictResult();

        result.resultType = RESOLVE_RESULT_SUCCESS;
        return result;
    }

    static GooglePlayServiceResolveConflictResult createConflict(SnapshotsClient.SnapshotConflict snapShotConflict)
            throws IOException {

        GooglePlayServiceResolveConflictResult result = new GooglePlayServiceResolveConflictResult();
        result.resultType = RESOLVE_RESULT_NEW_CONFLICT;
        result.snapShotConflict = snapShotConflict;

        // Read eagerly; an IOException here makes resolveConflict report a loading error instead.
        result.localSave = snapShotConflict.getSnapshot().getSnapshotContents().readFully();
        result.serverSave = snapShotConflict.getConflictingSnapshot().getSnapshotContents().readFully();
        return result;
    }

    static GooglePlayServiceResolveConflictResult createLoadingError(String errorMessage) {

        GooglePlayServiceResolveConflictResult result = new GooglePlayServiceResolveConflictResult();

        result.resultType = RESOLVE_RESULT_LOADING_ERROR;
        result.errorMessage = errorMessage;

        return result;
    }


    public int getResultType() {
        return resultType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Valid only for RESOLVE_RESULT_NEW_CONFLICT; any other result throws NullPointerException
     * here.
     */
    public String getConflictID() {
        return snapShotConflict.getConflictId();
    }

    public String getDeviceNameInConflict(boolean isLocalVersion) {
        return isLocalVersion ? snapShotConflict.getSnapshot().getMetadata().getDeviceName() :
                snapShotConflict.getConflictingSnapshot().getMetadata().getDeviceName();
    }

    public long getLastUpdateInConflict(boolean isLocalVersion) {
        return isLocalVersion ? snapShotConflict.getSnapshot().getMetadata().getLastModifiedTimestamp() :
                snapShotConflict.getConflictingSnapshot().getMetadata().getLastModifiedTimestamp();
    }


    /**
     * true returns the contents read from getSnapshot(), false those of the conflicting snapshot;
     * both are null for non-conflict results.
     */
    public byte[] getSaveDataInConflict(boolean isLocalVersion) {
        return isLocalVersion ? localSave : serverSave;
    }

}
