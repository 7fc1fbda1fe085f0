/*
 * Checks the piano screen: eight keys that sound on touch-down, and octave buttons that swap the
 * key samples and the two images. Each test gets a fresh activity from the field initialiser.
 * Samples play only after the shadow SoundPool reports a load, and the tests call
 * notifyResourceLoaded themselves to trigger that. The file-player case reuses
 * FilePlayerTest.pickSong.
 */
package com.torlarex.banjo0507;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 8 to 10 of the piano screen; its file player, volume bar and Back are in FilePlayerTest. */
@RunWith(RobolectricTestRunner.class)
public class Piano2BanjoTest {
    /**
     * Key order matches the columns of the sample rows below, so key index k plays sample k of the
     * current octave.
     */
    private static final int[] KEYS = {R.id.nota_do, R.id.nota_re, R.id.nota_mi, R.id.nota_fa,
            R.id.nota_sol, R.id.nota_la, R.id.nota_si, R.id.nota_do1};

    /**
     * JUnit makes a new instance for each test, so every test starts on the low octave with
     * nothing loaded.
     */
    private final Piano2Banjo activity = Robolectric.setupActivity(Piano2Banjo.class);

    private ShadowSoundPool pool() {
        return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "pool"));
    }

    /**
     * Keys react to touch, not click, so a bare ACTION_DOWN at (0, 0) is dispatched to the key.
     */
    private void touch(int key) {
        activity.findViewById(key).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * Gives the resource id that the shown drawable was created from, so the image can be compared
     * with R.drawable ids.
     */
    private int shownImage(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensFullScreenWithAdsVolumeLowOctaveAndItsImages() {
        // 8 samples: only one octave is loaded at a time.
        BanjoStringActivityTest.assertOpened(activity, 8);
        assertEquals(R.drawable.display1, shownImage(R.id.imageView2));
        assertEquals(R.drawable.img1a, shownImage(R.id.imageView4));
    }

    @Test
    public void keysPlayTheirLowOctaveSampleOnceASampleHasLoaded() {
        // Before any load is reported, a touch plays nothing.
        touch(R.id.nota_do);
        assertFalse(pool().wasResourcePlayed(R.raw.p11));

        // A single load notice for p11 lets every key of the octave play, including p15 and p18,
        // which were never reported.
        pool().notifyResourceLoaded(R.raw.p11, true);
        touch(R.id.nota_do);
        touch(R.id.nota_sol);
        touch(R.id.nota_do1);
        assertTrue(pool().wasResourcePlayed(R.raw.p11));
        assertTrue(pool().wasResourcePlayed(R.raw.p15));
        assertTrue(pool().wasResourcePlayed(R.raw.p18));
        // p12 belongs to the key that was not touched.
        assertFalse(pool().wasResourcePlayed(R.raw.p12));
    }

    @Test
    public void octaveButtonsReloadTheKeysAndShowTheirImages() {
        // The first three buttons move up through octaves 2 to 4, and button11 returns to octave
        // 1. Each row below belongs to the button at the same index.
        int[] buttons = {R.id.button12, R.id.button13, R.id.button14, R.id.button11};
        int[][] samples = {
                {R.raw.p21, R.raw.p22, R.raw.p23, R.raw.p24, R.raw.p25, R.raw.p26, R.raw.p27, R.raw.p28},
                {R.raw.p31, R.raw.p32, R.raw.p33, R.raw.p34, R.raw.p35, R.raw.p36, R.raw.p37, R.raw.p38},
                {R.raw.p41, R.raw.p42, R.raw.p43, R.raw.p44, R.raw.p45, R.raw.p46, R.raw.p47, R.raw.p48},
                {R.raw.p11, R.raw.p12, R.raw.p13, R.raw.p14, R.raw.p15, R.raw.p16, R.raw.p17, R.raw.p18}};
        int[] displays = {R.drawable.display2, R.drawable.display3, R.drawable.display4, R.drawable.display1};
        int[] images = {R.drawable.img2a, R.drawable.img3a, R.drawable.img4a, R.drawable.img1a};
        pool().notifyResourceLoaded(R.raw.p11, true);
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each switch resets readiness, so even after earlier notices a touch plays nothing
            // until the new octave reports a load.
            touch(R.id.nota_do);
            assertFalse(pool().wasResourcePlayed(samples[i][0]));
            pool().notifyResourceLoaded(samples[i][0], true);
            for (int key = 0; key < KEYS.length; key++) {
                touch(KEYS[key]);
                // Exactly one playback per key, so no key plays a sample of another key or octave.
                assertEquals(1, pool().getResourcePlaybacks(samples[i][key]).size());
            }
            assertEquals(displays[i], shownImage(R.id.imageView2));
            assertEquals(images[i], shownImage(R.id.imageView4));
        }
    }

    @Test
    public void octaveSwitchLeavesTheFileControlsAsAfterStop() {
        FilePlayerTest.pickSong(activity, FilePlayerTest.SONG);
        activity.findViewById(R.id.button8).performClick();

        // Switching octave while a file plays must release the player, leaving the buttons as Stop
        // leaves them.
        activity.findViewById(R.id.button13).performClick();
        assertNull(ReflectionHelpers.getField(activity, "audioPlayer"));
        assertTrue(activity.findViewById(R.id.button8).isEnabled());
        assertFalse(activity.findViewById(R.id.button10).isEnabled());
        assertFalse(activity.findViewById(R.id.button7).isEnabled());
        // Pause and Stop are clicked here with no player held; Play must still start the kept pick
        // afterwards.
        activity.findViewById(R.id.button10).performClick();
        activity.findViewById(R.id.button7).performClick();
        activity.findViewById(R.id.button8).performClick();
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(activity, "audioPlayer")).isPlaying());
    }
}
