/*
 * Declares the callbacks that a remote games service invokes over Binder to hand results back to
 * this process: status ints, strings, booleans, Bundles, DataHolder buffers, Status,
 * VideoCapabilities, RealTimeMessage and snapshot Contents. GamesCallbacksStub is the receiving
 * side. It reads each incoming transaction's parcel, calls the method its code selects, then
 * writes only a no-exception marker, so every method here returns void. Each parameter list is
 * also the order in which the stub reads values from the parcel, so reordering parameters without
 * changing the stub breaks decoding. GamesServiceProxy passes an implementation of this interface
 * as the cb argument of many of its requests.
 */
package games.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.video.VideoCapabilities;

/**
 * Every method is reached through exactly one transaction code in GamesCallbacksStub; the comments
 * below name that code and the read layout.
 */
public interface GamesCallbacks extends IInterface {

    /**
     * Delivered by code 5001: a status int read first, then a string.
     */
    void onAchievementsLoaded(int statusCode, String value) throws RemoteException;

    void onAchievementsUpdated(DataHolder buffer) throws RemoteException;

    /**
     * Delivered by 5003 with the same int-then-string layout as 5001.
     */
    void onAchievementsListLoaded(int statusCode, String value) throws RemoteException;

    void onAchievementLoaded(DataHolder buffer) throws RemoteException;

    /**
     * Delivered by 5005; both holders come from the same parcel, and the first one read becomes
     * buffer.
     */
    void onLeaderboardLoaded(DataHolder buffer, DataHolder secondBuffer) throws RemoteException;

    /**
     * Delivered by 5031; tokens is read with Parcel.createStringArray after the holder.
     */
    void onLeaderboardScoresLoaded(DataHolder buffer, String[] tokens) throws RemoteException;

    void onLeaderboardScoresListed(DataHolder buffer) throws RemoteException;

    void onLeaderboardsLoaded(DataHolder buffer) throws RemoteException;

    void onLeaderboardsListLoaded(DataHolder buffer) throws RemoteException;

    /**
     * Delivered by 13002 with a single int.
     */
    void onStatusResult(int status) throws RemoteException;

    void onStringResult(String token) throws RemoteException;

    void onGameLoaded(DataHolder buffer) throws RemoteException;

    void onGamesLoaded(DataHolder buffer) throws RemoteException;

    void onPlayersLoaded(DataHolder buffer) throws RemoteException;

    void onPlayerStatsLoaded(DataHolder buffer) throws RemoteException;

    void onPlayerStatsListed(DataHolder buffer) throws RemoteException;

    void onPlayerSearchLoaded(DataHolder buffer) throws RemoteException;

    void onContactsLoaded(DataHolder buffer) throws RemoteException;

    void onContactLoaded(DataHolder buffer) throws RemoteException;

    void onRecentPlayersLoaded(DataHolder buffer) throws RemoteException;

    void onPlayerLoaded(DataHolder buffer) throws RemoteException;

    void onProfilesLoaded(DataHolder buffer) throws RemoteException;

    void onProfileLoaded(DataHolder buffer) throws RemoteException;

    void onInvitationsLoaded(DataHolder buffer) throws RemoteException;

    void onInvitationsUpdated(DataHolder buffer) throws RemoteException;

    void onInvitationsListLoaded(DataHolder buffer) throws RemoteException;

    void onInvitationLoaded(DataHolder buffer) throws RemoteException;

    void onRequestLoaded(DataHolder buffer) throws RemoteException;

    void onRequestsLoaded(DataHolder buffer) throws RemoteException;

    /**
     * Delivered by 5029: a DataHolder followed by a string array, the same layout used by 5026
     * through 5031.
     */
    void onRequestsListLoaded(DataHolder dataHolders, String[] aString) throws RemoteException;

    void onRoomLeft(int statusCode) throws RemoteException;

    /**
     * Delivered by 5034; response is read last through ParcelUtils.readBoolean, after the int and
     * the string.
     */
    void onRoomConnected(int statusCode, String message, boolean response) throws RemoteException;

    void onQuestLoaded(DataHolder buffer) throws RemoteException;

    void onQuestsLoaded(DataHolder buffer) throws RemoteException;

    void onEventsLoaded(DataHolder buffer) throws RemoteException;

    /**
     * Delivered by 5040 with a single int.
     */
    void onSignInStatus(int status) throws RemoteException;

    void onSnapshotsLoaded(DataHolder buffer, String[] ids) throws RemoteException;

    /**
     * Delivered by 12004: the holder is read before the Contents.
     */
    void onSnapshotOpened(DataHolder dataHolders, Contents contents) throws RemoteException;

    /**
     * Delivered by 19001: status int, then a parcelable rebuilt through VideoCapabilities.CREATOR.
     */
    void onVideoCapabilities(int status, VideoCapabilities capabilities) throws RemoteException;

    /**
     * Delivered by 5016; the stub reads nothing from the parcel before calling it.
     */
    void onVoid() throws RemoteException;

    /**
     * Delivered by 12017. The three Contents have the same type, so only the read order (holder,
     * string, then aContents, aContents1, aContents2) tells them apart.
     */
    void onSnapshotConflict(DataHolder aDataHolder, String s,
                            Contents aContents, Contents aContents1, Contents aContents2) throws RemoteException;

    /**
     * Delivered by 5032; the message is rebuilt through RealTimeMessage.CREATOR.
     */
    void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) throws RemoteException;

    void onMatchesLoaded(DataHolder dataHolders) throws RemoteException;

    /**
     * Delivered by 5006, which sits among the leaderboard codes but routes here.
     */
    void onDataBufferLoaded(DataHolder buffer) throws RemoteException;

    void onDataBufferReceived(DataHolder buffer) throws RemoteException;

    void onResultBufferLoaded(DataHolder buffer) throws RemoteException;

    void onRoomLoaded(DataHolder buffer) throws RemoteException;

    void onGameDataLoaded(DataHolder buffer) throws RemoteException;

    void onStringStatus(int statusCode, String value) throws RemoteException;

    void onAchievementLoadedApp(DataHolder buffer) throws RemoteException;

    void onSnapshotLoaded(DataHolder buffer) throws RemoteException;

    void onRoomListLoaded(DataHolder buffer) throws RemoteException;

    /**
     * Delivered by 5026; ids follows the buffer in the parcel.
     */
    void onFileListLoaded(DataHolder buffer, String[] ids) throws RemoteException;

    void onSnapshotsMetadataListed(DataHolder buffer, String[] ids) throws RemoteException;

    void onInvitationListLoaded(DataHolder buffer, String[] ids) throws RemoteException;

    /**
     * Delivered by 5033: two ints and then a string. Because statusCode and value share a type,
     * swapping them would go unnoticed by the compiler.
     */
    void onIntIntStringResult(int statusCode, int value, String text) throws RemoteException;

    void onAchievementsLoadedApp(DataHolder buffer) throws RemoteException;

    void onIntNotified(int statusCode) throws RemoteException;

    void onBufferLoaded(DataHolder buffer) throws RemoteException;

    void onScoresLoaded(DataHolder buffer) throws RemoteException;

    void onStringNotified(String value) throws RemoteException;

    void onParticipantsLoaded(DataHolder buffer) throws RemoteException;

    void onBooleanStatus(int statusCode, boolean value) throws RemoteException;

    void onIntBundleNotified(int statusCode, Bundle bundle) throws RemoteException;

    void onIntBundleResult(int statusCode, Bundle bundle) throws RemoteException;

    void onGameDataListLoaded(DataHolder buffer) throws RemoteException;

    void onMatchListLoaded(DataHolder buffer) throws RemoteException;

    void onIntStringResult(int statusCode, String value) throws RemoteException;

    void onRealtimeRoomLoaded(DataHolder buffer) throws RemoteException;

    void onBundleCallback(int statusCode, Bundle bundle) throws RemoteException;

    void onSignedInLoaded(DataHolder buffer) throws RemoteException;

    /**
     * Delivered by 14001; the whole array is built at once with Parcel.createTypedArray.
     */
    void onBuffersLoaded(DataHolder[] buffers) throws RemoteException;

    void onScoreLoaded(DataHolder buffer) throws RemoteException;

    void onCodeResult(int statusCode) throws RemoteException;

    void onRecallBundle(int statusCode, Bundle bundle) throws RemoteException;

    void onRoomStatus(int statusCode) throws RemoteException;

    void onTurnBasedResult(int statusCode) throws RemoteException;

    void onTurnBasedLoaded(DataHolder buffer) throws RemoteException;

    void onDataHolderLoaded(DataHolder buffer) throws RemoteException;

    void onFriendsLoaded(DataHolder buffer) throws RemoteException;

    void onVideosLoaded(DataHolder buffer) throws RemoteException;

    void onSnapshotMetadataLoaded(DataHolder buffer) throws RemoteException;

    /**
     * Delivered by 20012; unlike the int-status callbacks, the status arrives as a parcelled
     * Status object.
     */
    void onStatusLoaded(Status status) throws RemoteException;

    void onMultiplayerStatus(int statusCode) throws RemoteException;

    void onBundleResultWithCode(int statusCode, Bundle bundle) throws RemoteException;

    void onBundleStatus(int statusCode, Bundle bundle) throws RemoteException;

    void onNotificationsLoaded(DataHolder buffer) throws RemoteException;

    void onRoomsLoaded(DataHolder buffer) throws RemoteException;

    void onStringResultCoded(int statusCode, String value) throws RemoteException;

    void onStringCallbackAlt(String value) throws RemoteException;

    void onStringAux(String value) throws RemoteException;

    void onDataHolderReceived(DataHolder buffer) throws RemoteException;

    void onStringCallback(String value) throws RemoteException;

    void onBundleNotified(int statusCode, Bundle bundle) throws RemoteException;
}
