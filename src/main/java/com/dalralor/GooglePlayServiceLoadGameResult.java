package com.dalralor;

import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;

import java.io.IOException;

public class GooglePlayServiceLoadGameResult {

    static final int LOAD_GAME_RESULT_SUCCESS = 1;
    static final int LOAD_GAME_RESULT_CONFLICT = 2;
    static final int LOAD_GAME_RESULT_SNAPSHOT_LOCKED = 3;
    static final int LOAD_GAME_RESULT_LOADING_ERROR = 4;

    private int resultType;
    private String errorMessage;

    private String deviceName;
    private long lastModifiedDate;
    private byte[] saveData;

    private SnapshotsClient.b_2 snapShotConflict;

    private byte[] localSave;
    private byte[] serverSave;


    static GooglePlayServiceLoadGameResult createSuccess(Snapshot snapshot)
            throws IOException {

        GooglePlayServiceLoadGameResult result = new GooglePlayServiceLoadGameResult();

        result.resultType = LOAD_GAME_RESULT_SUCCESS;
        result.saveData = snapshot.p1().f0();
        result.deviceName = snapshot.m0().F0();
        result.lastModifiedDate = snapshot.m0().b0();
        return result;
    }

    static GooglePlayServiceLoadGameResult createConflict(SnapshotsClient.b_2 snapShotConflict)
            throws IOException {

        GooglePlayServiceLoadGameResult result = new GooglePlayServiceLoadGameResult();
        result.resultType = LOAD_GAME_RESULT_CONFLICT;
        result.snapShotConflict = snapShotConflict;

        result.localSave = snapShotConflict.b().p1().f0();
        result.serverSave = snapShotConflict.d().p1().f0();
        return result;
    }

    static GooglePlayServiceLoadGameResult createSnapshotLocked() {

        GooglePlayServiceLoadGameResult result = new GooglePlayServiceLoadGameResult();

        result.resultType = LOAD_GAME_RESULT_SNAPSHOT_LOCKED;
        return result;
    }


    static GooglePlayServiceLoadGameResult createLoadingError(String errorMessage) {

        GooglePlayServiceLoadGameResult result = new GooglePlayServiceLoadGameResult();

        result.resultType = LOAD_GAME_RESULT_LOADING_ERROR;
        result.errorMessage = errorMessage;

        return result;
    }


    public int getResultType() {
        return resultType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public byte[] getSaveData() {
        return saveData;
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
