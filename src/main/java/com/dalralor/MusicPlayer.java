/*
 * Plays one looping background track through a MediaPlayer opened from app assets, and short sound
 * effects through a shared SoundPool. Effects are loaded once per asset path and their sound ids
 * are cached in mPathSoundIDMap; every stream started is recorded per path in mPathStreamIDsMap,
 * which the pause, resume and stop calls for all effects walk. A first playEffect on an unloaded
 * path queues a pending play and blocks on a semaphore until the load-complete listener plays the
 * sound and hands back its stream id. mPaused and mManualPaused decide whether returning to the
 * foreground restarts the music. All state is static and shared by every caller.
 */
package com.dalralor;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class MusicPlayer {
    private static final String TAG = "MusicPlayer";
    /**
     * At most one player exists, tied to mCurrentPath; a different path releases it before a new
     * one is created.
     */
    private static MediaPlayer mBackgroundMediaPlayer;

    // Intenal variables
    private static String mCurrentPath;
    /**
     * mPaused is set whenever the music is paused or stopped by this class; mManualPaused is set
     * only by pauseBackgroundMusic and stops onMusicEnterForeground from restarting the music.
     */
    private static boolean mPaused, mManualPaused;

    // Common values
    private final static int INVALID_SOUND_ID = -1;
    private final static int INVALID_STREAM_ID = -1;
    private final static float SOUND_RATE = 1.0f;
    /**
     * Kept even while no player exists, so createMediaplayer applies the last volume to each new
     * player.
     */
    private static float mLeftVolume = 1.0f;
    private static float mRightVolume = 1.0f;

    /**
     * A play waiting for its sample to finish loading; the listener matches it by soundID and
     * passes the fields to doPlayEffect.
     */
    private static class SoundInfoForLoadedCompleted {
        public String path;
        public int soundID;
        public boolean isLoop;
        public float pitch, pan, gain;

        public SoundInfoForLoadedCompleted(String path, int soundId, boolean isLoop,
                                           float pitch, float pan, float gain) {
            this.path = path;
            this.soundID = soundId;
            this.isLoop = isLoop;
            this.pitch = pitch;
            this.pan = pan;
            this.gain = gain;
        }
    }

    /**
     * Following is the SoundPool implementation.
     */
    /** The maximum number of sounds that can be played simultaneously. */
    private final static int MAX_SIMULTANEOUS_STREAMS_DEFAULT = 5;

    /** A value indicating sound priority. */
    private static final int SOUND_PRIORITY = 1;

    /** A value indicating sound quality. */
    private static final int SOUND_QUALITY = 5;
    /**
     * Grows by one on each effect play; stopEffect and unloadEffect trim it and stopAllEffects
     * empties it.
     */
    private static final HashMap<String, ArrayList<Integer>> mPathStreamIDsMap = new HashMap<>();
    /**
     * Holds ids from SoundPool.load, which complete asynchronously; the listener drops an id whose
     * load reports failure.
     */
    private static final HashMap<String, Integer> mPathSoundIDMap = new HashMap<>();
    /**
     * Guarded by its own monitor, shared by playEffect and the listener.
     */
    private static final ArrayList<SoundInfoForLoadedCompleted> mEffecToPlayWhenLoadedArray =
            new ArrayList<>();
    /**
     * Written by the listener before releasing the semaphore and read by playEffect after
     * acquiring it.
     */
    private static int mStreamIdSyn;
    /**
     * Starts with zero permits, so acquire blocks until the listener releases one for a finished
     * load.
     */
    private static Semaphore mSemaphore = new Semaphore(0, true);
    private static SoundPool mSoundPool;

    static {
        // Up to 5 effects play at once on the music stream.
        mSoundPool = new SoundPool(MAX_SIMULTANEOUS_STREAMS_DEFAULT, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        mSoundPool.setOnLoadCompleteListener(new OnLoadCompletedListener());
    }

    private MusicPlayer() {}

    /**
     * Keeps the value between {@code lo} and {@code hi}.
     * if {@code value} < {@code lo}, then {@code lo} will be returned,
     * if {@code value} > {@code hi}, then {@code hi} will be returned.
     * @param value The value to be kept between {@code lo} and {@code hi}.
     * @param lo The lower end of this range.
     * @param hi The higher end of this range.
     * @return A float value which is between {@code lo} and {@code hi}.
     */
    private static float clamp(float value, float lo, float hi) {
        return Math.max(lo, Math.min(value, hi));
    }

    /**
     * Returns a prepared player with the stored volume, or null after logging when the asset
     * cannot be opened or prepared; any partly built player is released first.
     */
    private static MediaPlayer createMediaplayer(String path) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor assetFileDesc = MyApplication.getStaticApplicationContext().
                    getAssets().openFd(path);
            // Start offset and length limit playback to this asset's bytes inside the descriptor.
            mediaPlayer.setDataSource(assetFileDesc.getFileDescriptor(), assetFileDesc.getStartOffset(),
                    assetFileDesc.getLength());
            assetFileDesc.close();
            mediaPlayer.prepare();
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
            Log.e(TAG, "error: " + e.getMessage(), e);
        }
        return mediaPlayer;
    }

    /**
     * Returns the SoundPool id, or -1 when opening or loading fails; the sample is not playable
     * until the load-complete callback reports it.
     */
    private static int createSoundIDFromAsset(String path) {
        int soundId = INVALID_SOUND_ID;
        try {
            AssetFileDescriptor assetFileDesc = MyApplication.getStaticApplicationContext().
                    getAssets().openFd(path);
            soundId = mSoundPool.load(assetFileDesc, SOUND_PRIORITY);
            assetFileDesc.close();
        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage(), e);
        }

        // SoundPool returns 0 when loading fails
        if (soundId == 0) {
            soundId = INVALID_SOUND_ID;
        }

        return soundId;
    }

    private static int doPlayEffect(String path, int soundId, boolean loop,
                                    float pitch, float pan, float gain) {
        // Both channel volumes are SOUND_RATE clamped to 0..1, that is 1.0, and the playback rate
        // is 1.0; loop -1 repeats without end, 0 plays once.
        int streamId = mSoundPool.play(
                soundId,
                clamp(SOUND_RATE, 0.0f, 1.0f),
                clamp(SOUND_RATE, 0.0f, 1.0f),
                SOUND_PRIORITY,
                loop ? -1 : 0,
                SOUND_RATE);

        // The stream id is recorded even when play returns 0, so the list for a path can include
        // it.
        ArrayList<Integer> streamIDsList = mPathStreamIDsMap.get(path);
        if (streamIDsList == null) {
            streamIDsList = new ArrayList<>();
            mPathStreamIDsMap.put(path, streamIDsList);
        }
        streamIDsList.add(streamId);

        return streamId;
    }

    public static float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            return (mLeftVolume + mRightVolume) / 2;
        } else {
            return 0.0f;
        }
    }

    public static boolean isBackgroundMusicPlaying() {
        if (mBackgroundMediaPlayer == null) {
            return false;
        }

        return mBackgroundMediaPlayer.isPlaying();
    }

    /**
     * autoPause pauses every active stream; the music is paused with mPaused set but mManualPaused
     * untouched, so onEnterForeground restarts it.
     */
    public static void onEnterBackground() {
        mSoundPool.autoPause();
        onMusicEnterBackground();
    }

    public static void onEnterForeground() {
        mSoundPool.autoResume();
        onMusicEnterForeground();
    }

    private static void onMusicEnterBackground() {
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mPaused = true;
        }
    }

    private static void onMusicEnterForeground() {
        // Music the user paused stays paused until resumeBackgroundMusic or a new play.
        if (!mManualPaused) {
            if (mBackgroundMediaPlayer != null && mPaused) {
                mBackgroundMediaPlayer.start();
                mPaused = false;
            }
        }
    }

    public static void pauseAllEffects() {
        if (!mPathStreamIDsMap.isEmpty()) {
            for (Map.Entry<String, ArrayList<Integer>> entry : mPathStreamIDsMap.entrySet()) {
                for (int streamID : entry.getValue()) {
                    mSoundPool.pause(streamID);
                }
            }
        }
    }

    public static void pauseBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mPaused = true;
            // Record whether the user has manually called the pause method
            mManualPaused = true;
        }
    }

    public static void pauseEffect(int streamId) {
        mSoundPool.pause(streamId);
    }

    /**
     * A repeated call with the same path reuses the player, and the stop, prepare, seek and start
     * below restart it from the beginning; for example, playing "a.mp3" twice rewinds it.
     */
    public static void playBackgroundMusic(String path) {
        if (mCurrentPath == null) {
            mBackgroundMediaPlayer = createMediaplayer(path);
            mCurrentPath = path;
        } else {
            if (!mCurrentPath.equals(path)) {
                if (mBackgroundMediaPlayer != null) {
                    mBackgroundMediaPlayer.release();
                }

                mBackgroundMediaPlayer = createMediaplayer(path);
                mCurrentPath = path;
            }
        }

        if (mBackgroundMediaPlayer == null) {
            Log.e(TAG, "playBackgroundMusic: background media player is null");
        } else {
            // if the music is playing or paused, stop it
            mBackgroundMediaPlayer.stop();

            mBackgroundMediaPlayer.setLooping(true);

            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mPaused = false;
                // A new play clears a manual pause, so later foreground returns resume the music
                // again.
                mManualPaused = false;
            } catch (Exception e) {
                Log.e(TAG, "playBackgroundMusic: error state");
            }
        }
    }

    /**
     * Returns a stream id, or -1 when the sample cannot be loaded or the wait is interrupted; a
     * cached path plays at once, otherwise the caller blocks until its first load completes.
     */
    public static int playEffect(String path) {
        Integer soundIdInteger = mPathSoundIDMap.get(path);
        int soundId;
        int streamId = INVALID_STREAM_ID;
        if (soundIdInteger != null) {
            soundId = soundIdInteger.intValue();
            streamId = doPlayEffect(path, soundId, false, 1.0f, 1.0f, 1.0f);
        } else {
            // Wait until the load-complete listener has played the sound
            synchronized (mSoundPool) {
                // The listener looks for the entry under this lock, so a load that completes at once
                // still finds it.
                synchronized (mEffecToPlayWhenLoadedArray) {
                    soundIdInteger = preloadEffect(path);
                    // The Integer unboxes here, so -1 from a failed load ends the call before
                    // anything is queued.
                    if (soundIdInteger == INVALID_SOUND_ID) {
                        return INVALID_STREAM_ID;
                    }
                    soundId = soundIdInteger.intValue();
                    SoundInfoForLoadedCompleted soundInfo = new SoundInfoForLoadedCompleted(
                            path, soundId, false, 1.0f, 1.0f, 1.0f);
                    mEffecToPlayWhenLoadedArray.add(soundInfo);
                }

                try {
                    // Blocks until the listener handles the queued entry; after a failed load the
                    // value read is -1.
                    mSemaphore.acquire();
                    streamId = mStreamIdSyn;
                } catch (Exception e) {
                    return INVALID_STREAM_ID;
                }
            }
        }

        return streamId;
    }

    /**
     * Creates the player for a new path without starting it; the same path keeps the existing
     * player and its position.
     */
    public static void preloadBackgroundMusic(String path) {
        if ((mCurrentPath == null) || !(mCurrentPath.equals(path))) {
            if (mBackgroundMediaPlayer != null) {
                mBackgroundMediaPlayer.release();
            }

            mBackgroundMediaPlayer = createMediaplayer(path);
            mCurrentPath = path;
        }
    }

    /**
     * A valid id is cached once per path, so later calls return it without loading again; -1 is
     * returned and not cached on failure.
     */
    public static int preloadEffect(String path) {
        Integer soundIDInteger = mPathSoundIDMap.get(path);

        if (soundIDInteger == null) {
            soundIDInteger = createSoundIDFromAsset(path);

            if (soundIDInteger != INVALID_SOUND_ID) {
                mPathSoundIDMap.put(path, soundIDInteger);
            }
        }

        return soundIDInteger;
    }

    public static void resumeAllEffects() {
        if (!mPathStreamIDsMap.isEmpty()) {
            for (Map.Entry<String, ArrayList<Integer>> entry : mPathStreamIDsMap.entrySet()) {
                for (int streamID : entry.getValue()) {
                    mSoundPool.resume(streamID);
                }
            }
        }
    }

    public static void resumeBackgroundMusic() {
        // Runs only after a pause recorded in mPaused, such as from pauseBackgroundMusic or
        // onEnterBackground.
        if (mBackgroundMediaPlayer != null && mPaused) {
            mBackgroundMediaPlayer.start();
            mPaused = false;
            // Reset value, we should auto resume the music when the game returns to foreground.
            mManualPaused = false;
        }
    }

    public static void resumeEffect(int streamId) {
        mSoundPool.resume(streamId);
    }

    /**
     * Restarts from position 0 whether the music was playing, paused or stopped, and clears both
     * pause flags.
     */
    public static void rewindBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();

            // According to Android system, we should prepare the audio after stop.
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mPaused = false;
                mManualPaused = false;
            } catch (Exception e) {
                Log.e(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    /**
     * Clamps to 0..1, for example 1.5 becomes 1.0 and -0.2 becomes 0.0, and stores it for later
     * players.
     */
    public static void setBackgroundVolume(float volume) {
        if (volume < 0.0f) {
            volume = 0.0f;
        }

        if (volume > 1.0f) {
            volume = 1.0f;
        }

        mLeftVolume = mRightVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Sound ids stay loaded; only the stream records are cleared.
     */
    public static void stopAllEffects() {
        if (!mPathStreamIDsMap.isEmpty()) {
            for (Map.Entry<String, ArrayList<Integer>> entry : mPathStreamIDsMap.entrySet()) {
                for (int streamID : entry.getValue()) {
                    mSoundPool.stop(streamID);
                }
            }
        }
        mPathStreamIDsMap.clear();
    }

    public static void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mPaused = false;
        }
    }

    /**
     * Removes only the first recorded occurrence; indexOf gives an index because remove(int) on
     * the list removes by position, not by value.
     */
    public static void stopEffect(int streamId) {
        mSoundPool.stop(streamId);
        for (String path : mPathStreamIDsMap.keySet()) {
            if (mPathStreamIDsMap.get(path).contains(streamId)) {
                mPathStreamIDsMap.get(path).remove(mPathStreamIDsMap.get(path).indexOf(streamId));
                break;
            }
        }
    }

    /**
     * Stops and forgets the path's streams, then frees the sample; a later play or preload loads
     * it again.
     */
    public static void unloadEffect(String path) {
        ArrayList<Integer> streamIDsList = mPathStreamIDsMap.get(path);
        if (streamIDsList != null) {
            for (int streamID : streamIDsList) {
                mSoundPool.stop(streamID);
            }
        }
        mPathStreamIDsMap.remove(path);

        Integer soundIDInteger = mPathSoundIDMap.get(path);
        if (soundIDInteger != null) {
            mSoundPool.unload(soundIDInteger);
            mPathSoundIDMap.remove(path);
        }
    }

    /**
     * Status 0 means the sample loaded. The first pending play with the matching sample id is
     * played, or given -1 on failure, then removed; the break stops iteration right after the
     * removal, so the loop never advances over the changed list. A load that nobody waits for
     * releases no permit.
     */
    private static class OnLoadCompletedListener implements SoundPool.OnLoadCompleteListener {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            synchronized (mEffecToPlayWhenLoadedArray) {
                if (status != 0) {
                    // Not kept, so a later preload or play loads the sample again.
                    mPathSoundIDMap.values().remove(sampleId);
                }
                for (SoundInfoForLoadedCompleted soundInfo : mEffecToPlayWhenLoadedArray) {
                    if (sampleId == soundInfo.soundID) {
                        mStreamIdSyn = status == 0 ? doPlayEffect(soundInfo.path, soundInfo.soundID, soundInfo.isLoop,
                                soundInfo.pitch, soundInfo.pan, soundInfo.gain) : INVALID_STREAM_ID;
                        mEffecToPlayWhenLoadedArray.remove(soundInfo);
                        // Released once for the play waiting on this sample, whether it loaded or not.
                        mSemaphore.release();
                        break;
                    }
                }
            }
        }
    }

}
