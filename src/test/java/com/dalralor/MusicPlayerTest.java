/*
 * Tests the static MusicPlayer: background music goes through its MediaPlayer and effects through
 * its SoundPool, and freshState resets its private static state by reflection. The custom
 * SoundPool shadow logs the operations it covers into ops and hands out sound ids 1, 2, 3 and
 * stream ids 101, 102, 103 in turn, so expected ids can be written out. Load completions are fired
 * by hand on MusicPlayer's own listener.
 */
package com.dalralor;

import static com.dalralor.MusicPlayer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.*;
import android.os.Looper;
import java.io.FileDescriptor;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicPlayerTest.AssetSoundPool.class)
public class MusicPlayerTest {
    static final String MUSIC = "snd_music.mp3", EFFECT = "snd_effect.wav";
    /**
     * Static because the shadow holds no reference to the test; did clears it.
     */
    static final List<String> ops = new ArrayList<>();
    /**
     * When set, _load answers 0 without taking a new sound id; freshState clears it.
     */
    static boolean failLoads;
    SoundPool pool = new SoundPool(5, 3, 5);
    SoundPool.OnLoadCompleteListener loads;
    Semaphore loadWait;

    /** ShadowSoundPool loads by path only: this one takes asset loads (by file descriptor) and logs what reaches the pool. */
    @Implements(SoundPool.class)
    public static class AssetSoundPool extends ShadowSoundPool {
        /**
         * Sound ids count up from 1 and stream ids from 101, so in these tests the two kinds of id
         * are easy to tell apart.
         */
        int sounds, streams = 100;
        @Implementation protected int _load(FileDescriptor fd, long offset, long length, int priority) { return failLoads ? 0 : ++sounds; }
        @Override @Implementation protected int _play(int id, float l, float r, int priority, int loop, float rate) { ops.add("play " + id); return ++streams; }
        @Implementation protected void pause(int id) { ops.add("pause " + id); }
        @Implementation protected void resume(int id) { ops.add("resume " + id); }
        @Implementation protected void stop(int id) { ops.add("stop " + id); }
        @Implementation protected boolean unload(int id) { return ops.add("unload " + id); }
        @Implementation protected void autoPause() { ops.add("autoPause"); }
        @Implementation protected void autoResume() { ops.add("autoResume"); }
    }

    /**
     * Runs before and after each test. The listener is MusicPlayer's nested class, so it is built
     * by reflection and set on a pool the test owns, which then replaces MusicPlayer's pool.
     */
    @Before
    @After
    public void freshState() throws Exception {
        // The statics outlive a test (and the first pool may have another shadow): each test starts and ends anew.
        loads = ReflectionHelpers.callConstructor(Class.forName("com.dalralor.MusicPlayer$OnLoadCompletedListener")
                .asSubclass(SoundPool.OnLoadCompleteListener.class));
        pool.setOnLoadCompleteListener(loads);
        ReflectionHelpers.setStaticField(MusicPlayer.class, "mSoundPool", pool);
        for (String name : new String[] {"mPathStreamIDsMap", "mPathSoundIDMap", "mEffecToPlayWhenLoadedArray"})
            ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getStaticField(MusicPlayer.class, name), "clear");
        loadWait = ReflectionHelpers.getStaticField(MusicPlayer.class, "mSemaphore");
        // Permits left by an earlier test's load completions would let playEffect go on without
        // waiting for its load.
        loadWait.drainPermits();
        ReflectionHelpers.setStaticField(MusicPlayer.class, "mBackgroundMediaPlayer", null);
        ReflectionHelpers.setStaticField(MusicPlayer.class, "mCurrentPath", null);
        ReflectionHelpers.setStaticField(MusicPlayer.class, "mManualPaused", failLoads = false);
        // Every data source gets a 5000 ms duration with no preparation delay, so the shadow
        // player accepts any music path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    static MediaPlayer music() {
        shadowOf(Looper.getMainLooper()).idle();
        return ReflectionHelpers.getStaticField(MusicPlayer.class, "mBackgroundMediaPlayer");
    }

    /** What the action did to the sound pool, sorted. */
    static String did(Runnable action) {
        ops.clear();
        action.run();
        // Sorting removes the order in which streams are visited, as in pauseAllEffects.
        Collections.sort(ops);
        return ops.toString();
    }

    @Test
    public void musicPlaysRestartsIsReplacedPausesResumesStopsRewindsWithAClampedVolume() {
        assertEquals(0f, getBackgroundVolume(), 0);
        playBackgroundMusic(MUSIC);
        MediaPlayer first = music();
        shadowOf(first).setCurrentPosition(1200);
        playBackgroundMusic(MUSIC);
        assertSame(first, music());
        assertEquals(0, first.getCurrentPosition());
        assertTrue(isBackgroundMusicPlaying());
        playBackgroundMusic(EFFECT);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertNotSame(first, music());

        pauseBackgroundMusic();
        assertFalse(isBackgroundMusicPlaying());
        resumeBackgroundMusic();
        assertTrue(isBackgroundMusicPlaying());
        stopBackgroundMusic();
        resumeBackgroundMusic();
        assertFalse(isBackgroundMusicPlaying());
        shadowOf(music()).setCurrentPosition(1200);
        rewindBackgroundMusic();
        assertEquals(0, music().getCurrentPosition());
        assertTrue(isBackgroundMusicPlaying());
        // Each pair is a volume to set and the value expected back and on the player: 1.5 clamps
        // to 1, -0.2 to 0, and 0.4 is kept.
        for (float[] set : new float[][] {{1.5f, 1}, {-0.2f, 0}, {0.4f, 0.4f}}) {
            setBackgroundVolume(set[0]);
            assertEquals(set[1], getBackgroundVolume(), 0);
            assertEquals(set[1], shadowOf(music()).getLeftVolume(), 0);
        }
    }

    @Test
    public void aNewTunePlaysAtTheVolumeSetBeforeIt() {
        setBackgroundVolume(0.25f);
        playBackgroundMusic(MUSIC);
        assertEquals(0.25f, shadowOf(music()).getLeftVolume(), 0);
    }

    @Test
    public void theBackgroundPausesWhatPlaysUntilTheForegroundUnlessTheGamePausedIt() {
        playBackgroundMusic(MUSIC);
        assertEquals("[autoPause]", did(MusicPlayer::onEnterBackground));
        assertFalse(isBackgroundMusicPlaying());
        assertEquals("[autoResume]", did(MusicPlayer::onEnterForeground));
        assertTrue(isBackgroundMusicPlaying());
        pauseBackgroundMusic();
        onEnterBackground();
        onEnterForeground();
        assertFalse(isBackgroundMusicPlaying());
        playBackgroundMusic(MUSIC); // plays again: the game's pause is over
        onEnterBackground();
        onEnterForeground();
        assertTrue(isBackgroundMusicPlaying());
    }

    @Test
    public void preloadCachesTheSoundIdButNotAFailedLoad() {
        failLoads = true;
        // A failed load gives -1 and is not cached; since the failing _load took no id, the next
        // preload gets 1, and the one after returns the cached 1.
        assertEquals(-1, preloadEffect(EFFECT));
        failLoads = false;
        assertEquals(1, preloadEffect(EFFECT));
        assertEquals(1, preloadEffect(EFFECT));
        assertEquals(-1, preloadEffect("snd_missing.wav"));
    }

    @Test
    public void anEffectPlaysWhenItsLoadCompletesAndOnceLoadedAtOnce() {
        // The effect is not loaded yet, so playEffect waits for sound 1's completion with status
        // 0, then plays on stream 101; a nonzero status gives -1 and plays nothing.
        assertEquals("[play 1]", did(() -> assertEquals(101, playWhenLoaded(EFFECT, 1, 0))));
        assertEquals("[]", did(() -> assertEquals(-1, playWhenLoaded(MUSIC, 2, 1))));
        assertEquals("[play 1]", did(() -> assertEquals(102, playEffect(EFFECT))));
    }

    @Test
    public void aLoadNoPlayWaitsForLetsNoLaterPlayReturnBeforeItsSound() {
        // This completed load has no waiting play; the test checks that playEffect(MUSIC) still
        // returns only after sound 2's own completion.
        loads.onLoadComplete(pool, preloadEffect(EFFECT), 0);
        assertEquals("[play 2]", did(() -> assertEquals(101, playWhenLoaded(MUSIC, 2, 0))));
    }

    /**
     * playEffect blocks, so it runs on its own thread; the loop polls each millisecond until that
     * thread queues on the semaphore, failing after five seconds, and only then fires the
     * completion. Any failure or timeout becomes an AssertionError.
     */
    int playWhenLoaded(String asset, int soundId, int status) {
        FutureTask<Integer> play = new FutureTask<>(() -> playEffect(asset));
        Thread caller = new Thread(play);
        caller.start();
        try {
            for (long end = System.currentTimeMillis() + 5000; !loadWait.hasQueuedThreads(); Thread.sleep(1))
                assertTrue("playEffect waits for the load", System.currentTimeMillis() < end);
            loads.onLoadComplete(pool, soundId, status);
            return play.get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void effectsPauseResumeStopAndUnload() {
        // Preloading and completing both gives EFFECT sound 1 and MUSIC sound 2, so the plays
        // below start at once on streams 101 and 102.
        for (String asset : new String[] {EFFECT, MUSIC})
            loads.onLoadComplete(pool, preloadEffect(asset), 0);
        playEffect(EFFECT);
        playEffect(MUSIC);
        assertEquals("[pause 101]", did(() -> pauseEffect(101)));
        assertEquals("[resume 101]", did(() -> resumeEffect(101)));
        assertEquals("[pause 101, pause 102]", did(MusicPlayer::pauseAllEffects));
        assertEquals("[resume 101, resume 102]", did(MusicPlayer::resumeAllEffects));
        // A stopped stream is forgotten: stopAllEffects then stops only 102, and a second call
        // finds nothing.
        assertEquals("[stop 101]", did(() -> stopEffect(101)));
        assertEquals("[stop 102]", did(MusicPlayer::stopAllEffects));
        assertEquals("[]", did(MusicPlayer::stopAllEffects));
        playEffect(EFFECT);
        // Unloading stops the effect's stream 103 and unloads sound 1, and the next preload loads
        // anew as sound 3.
        assertEquals("[stop 103, unload 1]", did(() -> unloadEffect(EFFECT)));
        assertEquals(3, preloadEffect(EFFECT));
    }
}
