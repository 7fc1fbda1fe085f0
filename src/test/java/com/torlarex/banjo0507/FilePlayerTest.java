/*
 * Runs every test once per screen listed in screens(); each run constructs a fresh activity, so no
 * state carries between tests. Views are reached by id: button6 is the Folder button, and button8,
 * button10 and button7 are play, pause and stop, as their toasts show. The player is read from the
 * private audioPlayer field. pickSong is also called by the other two test classes. It registers
 * media info for the URI, grants the read permission, clicks Folder and feeds back an OK picker
 * result, leaving the screen with a prepared player.
 */
package com.torlarex.banjo0507;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collection;

/** Jobs 3 to 7 and 11: the volume bar, the file player and Back, run on each screen's own code. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FilePlayerTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * The toast after a pick names the last path segment, song.mp3, so this URI also fixes that
     * text.
     */
    static final Uri SONG = Uri.parse("content://media/external/audio/media/song.mp3");

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // name "{0}" labels each run with the screen class it covers.
        return Arrays.asList(new Object[][]{{BanjoStringActivity.class}, {Piano2Banjo.class}});
    }

    private final Activity activity;

    public FilePlayerTest(Class<? extends Activity> screen) {
        activity = Robolectric.setupActivity(screen);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private boolean enabled(int id) {
        return activity.findViewById(id).isEnabled();
    }

    private MediaPlayer player() {
        return ReflectionHelpers.getField(activity, "audioPlayer");
    }

    /**
     * Taking the next started intent removes it from the queue, so each call sees only intents
     * started since the last call and gives null when none was started.
     */
    private Intent nextPicker() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    /** Picks a song through Folder and the picker, as a user with the permission held does. */
    static void pickSong(Activity activity, Uri song) {
        // MediaInfo(60000, 0) gives a one-minute duration and no preparation delay, so the player
        // reaches PREPARED as soon as it is prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, song),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Granting first means Folder opens the picker directly, with no permission request in
        // between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        activity.findViewById(R.id.button6).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(song));
    }

    @Test
    public void volumeBarSetsTheMusicVolume() {
        AudioManager audioManager = activity.getSystemService(AudioManager.class);
        SeekBar volume = activity.findViewById(R.id.seekBar3);
        // Picks a level that differs from the current one: with a maximum of 15, progress 14 gives
        // target 1, and any other progress gives 14.
        int target = volume.getMax() - 1 == volume.getProgress() ? 1 : volume.getMax() - 1;
        // setProgress from code reports fromUser as false, so this passes only if the screen
        // applies changes that come from code too.
        volume.setProgress(target);
        assertEquals(target, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void folderAsksForTheReadPermissionThenOpensTheAudioPicker() {
        click(R.id.button6);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(READ, asked.requestedPermissions[0]);
        // Some intent must have been started for a result, but it must not be the picker, which
        // waits for the permission answer.
        assertNotEquals(Intent.ACTION_GET_CONTENT, nextPicker().getAction());

        // A denial shows a toast and starts nothing.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You denied read external storage permission.", ShadowToast.getTextOfLatestToast());
        assertNull(nextPicker());

        // The same request answered with a grant now opens the audio picker.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = nextPicker();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("audio/*", picker.getType());

        // Once the permission is held, Folder skips the request and goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        click(R.id.button6);
        assertEquals(Intent.ACTION_GET_CONTENT, nextPicker().getAction());
    }

    @Test
    public void pickedFileReadiesPlayAndACancelledPickChangesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        click(R.id.button6);
        // A cancelled pick with no data must leave no player, and must show no toast, so the
        // latest toast is still the one from opening.
        shadowOf(activity).receiveResult(nextPicker(), Activity.RESULT_CANCELED, null);
        assertNull(player());
        assertEquals("Sounds loaded", ShadowToast.getTextOfLatestToast());

        pickSong(activity, SONG);
        // A pick prepares the player at once, so Play is enabled and Stop stays disabled until
        // playback starts.
        assertEquals(State.PREPARED, shadowOf(player()).getState());
        assertEquals(DataSource.toDataSource(activity, SONG), shadowOf(player()).getDataSource());
        assertTrue(enabled(R.id.button8));
        assertFalse(enabled(R.id.button7));
        assertEquals("Please press PLAY button  to play song.mp3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playPauseAndStopDriveThePickedFile() {
        click(R.id.button8);
        assertEquals("Please choose audio file to play from Folder button.", ShadowToast.getTextOfLatestToast());
        assertNull(player());

        pickSong(activity, SONG);
        click(R.id.button8);
        // Kept to show that resuming after a pause reuses this instance rather than building a new
        // one.
        MediaPlayer first = player();
        assertTrue(first.isPlaying());
        assertEquals("Playing", ShadowToast.getTextOfLatestToast());
        assertFalse(enabled(R.id.button8));
        assertTrue(enabled(R.id.button10) && enabled(R.id.button7));

        click(R.id.button10);
        assertEquals(State.PAUSED, shadowOf(first).getState());
        assertEquals("Paused !", ShadowToast.getTextOfLatestToast());
        assertTrue(enabled(R.id.button8) && enabled(R.id.button7));
        assertFalse(enabled(R.id.button10));
        click(R.id.button8);
        assertSame(first, player());
        assertTrue(first.isPlaying());

        // Stop releases the player (END) and clears the field, so the next Play builds a new one.
        click(R.id.button7);
        assertEquals(State.END, shadowOf(first).getState());
        assertNull(player());
        assertEquals("Stopped !", ShadowToast.getTextOfLatestToast());
        assertTrue(enabled(R.id.button8));
        assertFalse(enabled(R.id.button10) || enabled(R.id.button7));
        // Play after Stop starts a new player from the last picked file, so the screen keeps the
        // pick after a release.
        click(R.id.button8);
        assertNotSame(first, player());
        assertTrue(player().isPlaying());
    }

    @Test
    public void stopReleasesAPausedPlayerAndANewPickReplacesIt() {
        pickSong(activity, SONG);
        click(R.id.button8);
        click(R.id.button10);
        MediaPlayer paused = player();
        // Stop must also release a player that is only paused, not just one that is playing.
        click(R.id.button7);
        assertEquals(State.END, shadowOf(paused).getState());
        assertNull(player());
        assertEquals("Stopped !", ShadowToast.getTextOfLatestToast());

        pickSong(activity, SONG);
        click(R.id.button8);
        click(R.id.button10);
        paused = player();
        Uri other = Uri.parse("content://media/external/audio/media/other.mp3");
        // A new pick releases the paused player before preparing the new source, so only one
        // player is ever held.
        pickSong(activity, other);
        assertEquals(State.END, shadowOf(paused).getState());
        click(R.id.button8);
        assertEquals(DataSource.toDataSource(activity, other), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
    }

    @Test
    public void backFinishesTheScreenAndShowsTheInterstitial() {
        // Back must finish the screen and show the interstitial, which logs under AdView.TAG. The
        // message ends with the screen's class name, so only its start is matched.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag(AdView.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("interstitial shown")));
    }
}
