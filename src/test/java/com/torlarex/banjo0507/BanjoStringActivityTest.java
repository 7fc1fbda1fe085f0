/*
 * Checks the pad screen through Robolectric shadows. Each test builds it with setupActivity, reads
 * its private pool, sounds, mInterstitialAd and audioPlayer fields by reflection, and clicks views
 * by id. assertOpened gathers what any opened screen must show, and Piano2BanjoTest reuses it with
 * its own sample count. Ads are seen only as log lines under AdView.TAG. The failing-file case
 * borrows FilePlayerTest.pickSong, so it takes the same permission and picker path as the player
 * tests.
 */
package com.torlarex.banjo0507;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

/** Jobs 1 and 2 of the pad screen; its file player, volume bar and Back are in FilePlayerTest. */
@RunWith(RobolectricTestRunner.class)
public class BanjoStringActivityTest {

    /** Job 1, and job 8 through Piano2BanjoTest: what every screen shows once opened. */
    static void assertOpened(Activity activity, int samples) {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Banner loads log under AdView.TAG, so an empty log means loadAd was never called while
        // the screen was set up.
        assertFalse(ShadowLog.getLogsForTag(AdView.TAG).isEmpty());
        // The interstitial load callback runs at once, so the ad must already be held when
        // setupActivity returns.
        assertNotNull(ReflectionHelpers.getField(activity, "mInterstitialAd"));
        AudioManager audioManager = activity.getSystemService(AudioManager.class);
        // The bar mirrors the music stream: its range is the stream maximum and its position is
        // the current level.
        SeekBar volume = activity.findViewById(R.id.seekBar3);
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        assertEquals(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), volume.getProgress());
        // One entry per loaded sample: 32 for the pad screen, 8 for one piano octave.
        List<Integer> sounds = ReflectionHelpers.getField(activity, "sounds");
        assertEquals(samples, sounds.size());
        // showedToast searches every toast shown so far, not just the latest, so both the loading
        // and the loaded messages must have appeared.
        assertTrue(ShadowToast.showedToast("Loading sounds... please wait !"));
        assertTrue(ShadowToast.showedToast("Sounds loaded"));
    }

    @Test
    public void opensFullScreenWithAdsVolumeAndThirtyTwoSamples() {
        assertOpened(Robolectric.setupActivity(BanjoStringActivity.class), 32);
    }

    @Test
    public void eachPadPlaysItsOwnSampleAtTheMusicVolume() {
        BanjoStringActivity activity = Robolectric.setupActivity(BanjoStringActivity.class);
        AudioManager audioManager = activity.getSystemService(AudioManager.class);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Half volume makes the expected pad volume a fraction below 1: with a maximum of 15, max
        // / 2 floors to 7, and 7 / 15 gives about 0.467.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "pool"));

        int[] pads = {R.id.buck11, R.id.buck23, R.id.buck38, R.id.buck41, R.id.buck48};
        int[] samples = {R.raw.p11, R.raw.p23, R.raw.p38, R.raw.p41, R.raw.p48};
        for (int i = 0; i < pads.length; i++) {
            // Checked before each click, so a playback can only come from this pad and not from
            // setup or an earlier pad.
            assertFalse(pool.wasResourcePlayed(samples[i]));
            activity.findViewById(pads[i]).performClick();
            List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(samples[i]);
            assertEquals(1, played.size());
            // The floor happens in int arithmetic before the cast, so an odd maximum expects the
            // rounded-down level.
            assertEquals((float) (max / 2) / max, played.get(0).leftVolume, 1e-6);
            // Left and right must match exactly, so the pads play centred, not panned.
            assertEquals(played.get(0).leftVolume, played.get(0).rightVolume, 0);
        }
        // p12 belongs to none of the clicked pads, so this shows that a click plays only its own
        // sample.
        assertFalse(pool.wasResourcePlayed(R.raw.p12));
    }

    @Test
    public void aFileThatFailsToPrepareIsDroppedAndNotPlayed() {
        BanjoStringActivity activity = Robolectric.setupActivity(BanjoStringActivity.class);
        Uri broken = Uri.parse("content://media/external/audio/media/broken.mp3");
        // Makes the shadow player fail with this IOException for that source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, broken), new IOException("unreadable"));
        FilePlayerTest.pickSong(activity, broken);
        // A failed load leaves no player at all, and Play then answers as if nothing had been
        // picked.
        assertNull(ReflectionHelpers.getField(activity, "audioPlayer"));
        activity.findViewById(R.id.button8).performClick();
        assertNull(ReflectionHelpers.getField(activity, "audioPlayer"));
        assertEquals("Please choose audio file to play from Folder button.", ShadowToast.getTextOfLatestToast());
    }
}
