/*
 * Wraps the save outcome code, success or failed in saveGame's calls, that native code reads
 * through getResult.
 */
package com.dalralor;

public class GooglePlayServiceSaveGameResult {

    public static final int SAVE_GAME_RESULT_SUCCESS = 1;
    public static final int SAVE_GAME_RESULT_FAILED = 2;


    int resultType;

    public GooglePlayServiceSaveGameResult (int type) {
        resultType = type;
    }


    public int getResult() {
        return resultType;
    }
}
