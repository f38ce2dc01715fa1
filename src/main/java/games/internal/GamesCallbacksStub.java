/*
 * Turns incoming Binder transactions into calls on GamesCallbacks, leaving the callback bodies to
 * a subclass. For each handled code, dispatchTransaction unmarshals arguments from data in the
 * exact order the sender wrote them. Java evaluates call arguments left to right, so the reads
 * happen in parameter order. It then invokes the method, writes writeNoException to reply and
 * returns true. Codes with no case fall through to return false. The cases are grouped by number
 * range and are not in ascending order, which has no effect on which case runs.
 */
package games.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.video.VideoCapabilities;

import app.games.snapshot.ParcelUtils;
import app.games.snapshot.RemoteServiceStub;

/**
 * Abstract because the GamesCallbacks methods stay unimplemented here. The dispatcher is final, so
 * subclasses change what callbacks do but not which code reaches which callback.
 */
public abstract class GamesCallbacksStub extends RemoteServiceStub implements GamesCallbacks{

    /**
     * Hands the IGamesCallbacks descriptor string to RemoteServiceStub; this is the name under
     * which this object serves the callback interface.
     */
    public GamesCallbacksStub() {
        super("com.google.android.gms.games.internal.IGamesCallbacks");
    }

    /**
     * code picks the case, data supplies the arguments, and reply receives only the no-exception
     * marker. The return value reports whether this stub recognised code.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every case sits in its own block and ends with return, so no case falls through into the
        // next.
        switch (code) {

            // The int is read before the string; reading them in the other order would misparse
            // the parcel for this transaction.
            case 5001: {
                onAchievementsLoaded(
                        data.readInt(),
                        data.readString());
                // Reached only after the callback returns normally. If the callback throws, the
                // exception leaves dispatchTransaction before this marker is written.
                reply.writeNoException();
                return true;
            }

            case 5002: {
                // A single DataHolder rebuilt from the parcel through ParcelUtils with
                // DataHolder.CREATOR, the most common payload in this switch.
                onAchievementsUpdated(ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5003: {
                // Same int-then-string layout as 5001, routed to a different callback.
                onAchievementsListLoaded(
                        data.readInt(),
                        data.readString());
                reply.writeNoException();
                return true;
            }

            case 5004: {
                onAchievementLoaded(ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5005: {
                // Two holders back to back: the first createParcelable call consumes the first
                // holder in the parcel and becomes buffer, the second becomes secondBuffer.
                onLeaderboardLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR),
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5006: {
                // Code 5006 carries a plain DataHolder to onDataBufferLoaded, not to a leaderboard
                // callback.
                onDataBufferLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5007: {
                onLeaderboardScoresListed(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5008: {
                onLeaderboardsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5009: {
                onLeaderboardsListLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5010: {
                onDataBufferReceived(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));

                reply.writeNoException();
                return true;
            }

            case 5011: {
                onResultBufferLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5016: {
                // Nothing is read from data for 5016; the callback is invoked with no arguments.
                onVoid();
                reply.writeNoException();
                return true;
            }

            case 5017: {
                onPlayerStatsListed(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5018: {
                onRoomLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5019: {
                onGameDataLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5020: {
                // Code 5020 reuses the int-then-string layout of 5001 and 5003.
                onStringStatus(
                        data.readInt(),
                        data.readString());
                reply.writeNoException();
                return true;
            }

            case 5021: {
                onAchievementLoadedApp(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5022: {
                onSnapshotLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5023: {
                onInvitationsListLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5024: {
                onPlayerSearchLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5025: {
                onRoomListLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5026: {
                // Holder first, then a string array from Parcel.createStringArray. Codes 5026
                // through 5031 all use this two-value layout and differ only in the callback they
                // reach.
                onFileListLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
                reply.writeNoException();
                return true;
            }

            case 5027: {
                onSnapshotsMetadataListed(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
                reply.writeNoException();
                return true;
            }

            case 5028: {
                onInvitationListLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
                reply.writeNoException();
                return true;
            }

            case 5029: {
                onRequestsListLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
                reply.writeNoException();
                return true;
            }

            case 5030: {
                onSnapshotsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
                reply.writeNoException();
                return true;
            }

            case 5031: {
                onLeaderboardScoresLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
                reply.writeNoException();
                return true;
            }

            case 5032: {
                // The only case that rebuilds a RealTimeMessage instead of a DataHolder.
                onRealTimeMessageReceived(
                        ParcelUtils.createParcelable(data, RealTimeMessage.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5033: {
                // Three reads in order: int, int, string. The two ints are indistinguishable by
                // type, so their position alone decides which becomes statusCode.
                onIntIntStringResult(
                        data.readInt(),
                        data.readInt(),
                        data.readString());
                reply.writeNoException();
                return true;
            }

            case 5034: {
                // Int, string, then a boolean through ParcelUtils.readBoolean. The boolean is the
                // last value in the parcel, so it must be the last read.
                onRoomConnected(data.readInt(),
                        data.readString(),
                        ParcelUtils.readBoolean(data));
                reply.writeNoException();
                return true;
            }

            case 5035: {
                onAchievementsLoadedApp(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5036: {
                // A single int is the whole payload for 5036, as for 5040, 13002, 17002 and 19008
                // to 19010.
                onIntNotified(
                        data.readInt());
                reply.writeNoException();
                return true;
            }

            case 5037: {
                onGamesLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5038: {
                onBufferLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5039: {
                onScoresLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 5040: {

                onSignInStatus(
                        data.readInt());
                reply.writeNoException();
                return true;
            }

            case 6001: {
                // Codes 6001 and 6002 each carry one string and nothing else.
                onStringNotified(
                        data.readString());
                reply.writeNoException();
                return true;
            }

            case 6002: {
                onStringResult(
                        data.readString());

                reply.writeNoException();
                return true;
            }

            case 13001: {
                onParticipantsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 13002: {
                onStatusResult(
                        data.readInt());
                reply.writeNoException();
                return true;
            }

            case 19001: {
                // Status int first, then a parcelable rebuilt with VideoCapabilities.CREATOR.
                onVideoCapabilities(data.readInt(),
                        ParcelUtils.createParcelable(data, VideoCapabilities.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 19002: {
                // Int followed by a boolean read through ParcelUtils.readBoolean.
                onBooleanStatus(data.readInt(),
                        ParcelUtils.readBoolean(data));

                reply.writeNoException();
                return true;
            }

            // Code 9001 is placed after the 19000 cases; a switch selects by value, so placement
            // does not matter.
            case 9001: {
                onPlayerLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 11001: {
                // Bundle is read after the status int and rebuilt with Bundle.CREATOR. Codes
                // 11001, 12003, 12015, 19007, 20020, 8002 and 10005 all share this int-then-Bundle
                // layout.
                onIntBundleNotified(
                        data.readInt(),
                        ParcelUtils.createParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12001: {
                onPlayerStatsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12003: {
                onIntBundleResult(
                        data.readInt(),
                        ParcelUtils.createParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12004: {
                // Holder then Contents, matching the parameter order of onSnapshotOpened.
                onSnapshotOpened(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR),
                        ParcelUtils.createParcelable(data, Contents.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12005: {
                onQuestsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12006: {
                onPlayersLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12007: {
                onGameDataListLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12008: {
                onMatchListLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12011: {
                onInvitationLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12012: {
                onIntStringResult(
                        data.readInt(),
                        data.readString());
                reply.writeNoException();
                return true;
            }

            case 12013: {
                onRequestsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12014: {
                onRealtimeRoomLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12015: {
                onBundleCallback(
                        data.readInt(),
                        ParcelUtils.createParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12016: {
                onSignedInLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 12017: {

                // Five reads in order: holder, string and three Contents. The first Contents read
                // becomes aContents and the last becomes aContents2, so the writer's order of the
                // three is the only thing telling them apart.
                onSnapshotConflict(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR),
                        data.readString(),
                        ParcelUtils.createParcelable(data, Contents.CREATOR),
                        ParcelUtils.createParcelable(data, Contents.CREATOR),
                        ParcelUtils.createParcelable(data, Contents.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 14001: {
                // Unlike the other holder cases, an array of holders is built in one call with
                // Parcel.createTypedArray.
                onBuffersLoaded(
                        data.createTypedArray(DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 15001: {
                onScoreLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 17002: {
                onCodeResult(
                        data.readInt());

                reply.writeNoException();
                return true;
            }

            case 19006: {
                onQuestLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 19007: {
                onRecallBundle(
                        data.readInt(),
                        ParcelUtils.createParcelable(data, Bundle.CREATOR));

                reply.writeNoException();
                return true;
            }

            case 19008: {
                // Codes 19008, 19009 and 19010 each carry one int but reach three different
                // callbacks.
                onRoomLeft(
                        data.readInt());

                reply.writeNoException();
                return true;
            }

            case 19009: {
                onRoomStatus(
                        data.readInt());
                reply.writeNoException();
                return true;
            }

            case 19010: {
                onTurnBasedResult(
                        data.readInt());
                reply.writeNoException();
                return true;
            }

            case 20001: {
                onTurnBasedLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 20002: {
                onDataHolderLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 20003: {
                onFriendsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 20004: {
                onVideosLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 20005: {
                onSnapshotMetadataLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 20006: {
                onRequestLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 20007: {
                onRecentPlayersLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 20008: {
                onEventsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 20009: {
                onMatchesLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 20012: {
                // The status arrives as a Status object rebuilt with Status.CREATOR rather than as
                // a raw int.
                onStatusLoaded(
                        ParcelUtils.createParcelable(data, Status.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 20019: {
                onMultiplayerStatus(
                        data.readInt());
                reply.writeNoException();
                return true;
            }

            case 20020: {

                onBundleResultWithCode(
                        data.readInt(),
                        ParcelUtils.createParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 8001: {
                // Codes 8001 to 8010 follow. 8002 is int then Bundle, 8007 is int then string,
                // 8009 and 8010 are one string each, and the rest are a single holder.
                onProfilesLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 8002: {
                onBundleStatus(
                        data.readInt(),
                        ParcelUtils.createParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 8003: {
                onContactLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 8004: {
                onNotificationsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 8005: {
                onRoomsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 8006: {
                onContactsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 8007: {
                onStringResultCoded(
                        data.readInt(),
                        data.readString());
                reply.writeNoException();
                return true;
            }

            case 8008: {
                onInvitationsLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 8009: {
                onStringCallbackAlt(
                        data.readString());
                reply.writeNoException();
                return true;
            }

            case 8010: {
                onStringAux(
                        data.readString());
                reply.writeNoException();
                return true;
            }

            case 10001: {
                // Codes 10001 to 10006 mix single holders, a single string (10002) and an
                // int-then-Bundle pair (10005).
                onDataHolderReceived(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 10002: {
                onStringCallback(
                        data.readString());
                reply.writeNoException();
                return true;
            }

            case 10003: {
                onGameLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 10004: {
                onInvitationsUpdated(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 10005: {
                onBundleNotified(
                        data.readInt(),
                        ParcelUtils.createParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            }

            case 10006: {
                onProfileLoaded(
                        ParcelUtils.createParcelable(data, DataHolder.CREATOR));
                reply.writeNoException();
                return true;
            }

        }
        // Reached for any code without a case, for example 5012 to 5015 or 12002; nothing is read
        // or written for such codes.
        return false;
    }
}
