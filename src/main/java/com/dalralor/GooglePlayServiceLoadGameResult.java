/*
 * Carries the outcome of a saved-game load to native code, which reads it through the getters.
 * Each factory sets resultType to one of four codes and fills only the fields its case needs:
 * success copies the contents, device name and last-modified time; a conflict keeps the conflict
 * and copies both snapshots' contents; locked carries nothing and an error carries a message.
 * Fields a case does not set keep their null or zero defaults, and the conflict getters need a
 * conflict result.
 */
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

    private SnapshotsClient.SnapshotConflict snapShotConflict;

    private byte[] localSave;
    private byte[] serverSave;


    static GooglePlayServiceLoadGameResult createSuccess(Snapshot snapshot)
            throws IOException {

        GooglePlayServiceLoadGameResult result = new GooglePlayServiceLoadGameResult();

        result.resultType = LOAD_GAME_RESULT_SUCCESS;
        // Contents are copied eagerly so that loadGame can discard and close the snapshot right
        // after; a read failure propagates as IOException.
        result.saveData = snapshot.getSnapshotContents().readFully();
        result.deviceName = snapshot.getMetadata().getDeviceName();
        result.lastModifiedDate = snapshot.getMetadata().getLastModifiedTimestamp();
        return result;
    }

    static GooglePlayServiceLoadGameResult createConflict(SnapshotsClient.SnapshotConflict snapShotConflict)
            throws IOException {

        GooglePlayServiceLoadGameResult result = new GooglePlayServiceLoadGameResult();
        result.resultType = LOAD_GAME_RESULT_CONFLICT;
        result.snapShotConflict = snapShotConflict;

        // Both contents are read here; an IOException from either leaves no result, and loadGame
        // reports a loading error instead.
        result.localSave = snapShotConflict.getSnapshot().getSnapshotContents().readFully();
        result.serverSave = snapShotConflict.getConflictingSnapshot().getSnapshotContents().readFully();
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

    /**
     * Throws NullPointerException unless this is a conflict result, because only createConflict
     * sets snapShotConflict.
     */
    public String getConflictID() {
        return snapShotConflict.getConflictId();
    }

    /**
     * true selects getSnapshot() and false getConflictingSnapshot(), the same pairing as localSave
     * and serverSave.
     */
    public String getDeviceNameInConflict(boolean isLocalVersion) {
        return isLocalVersion ? snapShotConflict.getSnapshot().getMetadata().getDeviceName() :
                snapShotConflict.getConflictingSnapshot().getMetadata().getDeviceName();
    }

    public long getLastUpdateInConflict(boolean isLocalVersion) {
        return isLocalVersion ? snapShotConflict.getSnapshot().getMetadata().getLastModifiedTimestamp() :
                snapShotConflict.getConflictingSnapshot().getMetadata().getLastModifiedTimestamp();
    }


    public byte[] getSaveDataInConflict(boolean isLocalVersion) {
        return isLocalVersion ? localSave : serverSave;
    }

}
