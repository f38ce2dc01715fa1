package com.dalralor;

import com.google.android.gms.games.SnapshotsClient;

import java.io.IOException;

public class GooglePlayServiceResolveConflictResult {

    static final int RESOLVE_RESULT_SUCCESS = 1;
    static final int RESOLVE_RESULT_NEW_CONFLICT = 2;
    static final int RESOLVE_RESULT_LOADING_ERROR = 3;


    private int resultType;
    private String errorMessage;

    private SnapshotsClient.b_2 snapShotConflict;

    private byte[] localSave;
    private byte[] serverSave;


    static GooglePlayServiceResolveConflictResult createSuccess() {

        GooglePlayServiceResolveConflictResult result = new GooglePlayServiceResolveConflictResult();

        result.resultType = RESOLVE_RESULT_SUCCESS;
        return result;
    }

    static GooglePlayServiceResolveConflictResult createConflict(SnapshotsClient.b_2 snapShotConflict)
            throws IOException {

        GooglePlayServiceResolveConflictResult result = new GooglePlayServiceResolveConflictResult();
        result.resultType = RESOLVE_RESULT_NEW_CONFLICT;
        result.snapShotConflict = snapShotConflict;

        result.localSave = snapShotConflict.b().p1().f0();
        result.serverSave = snapShotConflict.d().p1().f0();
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

    public String getConflictID() {
        return snapShotConflict.a();
    }

    public String getDeviceNameInConflict(boolean isLocalversion) {
        return isLocalversion ? snapShotConflict.b().m0().F0() :
                snapShotConflict.d().m0().F0();
    }

    public long getLastUpdateInConflict(boolean isLocalversion) {
        return isLocalversion ? snapShotConflict.b().m0().b0() :
                snapShotConflict.d().m0().b0();
    }


    public byte[] getSaveDataInConflict(boolean isLocalversion) {
        return isLocalversion ? localSave : serverSave;
    }

}
