/*
 * Plays a grid of 32 sample pads through one SoundPool and, separately, an audio file the user
 * picks, through a MediaPlayer; a seek bar drives the music stream volume, and banner and
 * interstitial ads are loaded too. onCreate loads the 32 samples in a fixed order into sounds, and
 * play_sound maps each pad's view id to an index in that list. For the file, the Folder button
 * gets the read permission, then selectAudioFile, and onActivityResult stores the Uri and name and
 * prepares the player. Start, Pause and Stop then share audioPlayer and audioIsPlaying. onDestroy
 * releases both players, and a back press shows the interstitial that onCreate started loading.
 */
package com.torlarex.banjo0507;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;

public class BanjoStringActivity extends Activity{
	/**
	 * The request codes tell the two callbacks apart: 1 comes back in onActivityResult from the
	 * file picker, and 2 comes back in onRequestPermissionsResult.
	 */
	private static final int REQUEST_CODE_SELECT_AUDIO_FILE = 1;
	private static final int REQUEST_CODE_READ_EXTERNAL_PERMISSION = 2;
	private MediaPlayer audioPlayer = null;
	private Button browseAudioFileButton, startButton, stopButton, pauseButton;
	private Uri audioFileUri = null;
	/**
	 * Set only by Start and cleared by Pause and Stop, so Pause acts only after Start has actually
	 * started a player.
	 */
	private boolean audioIsPlaying = false;
	/**
	 * Holds the last path segment of the picked Uri. Until a file is picked it stays null, and
	 * Start uses that to know nothing can play.
	 */
	public String audioFileName;

	public static final String TAG_PLAY_AUDIO = "PLAY_AUDIO";

	/**
	 * Pad fields are named by row then column. Row r, column c is wired to sound index
	 * (r-1)*8+(c-1).
	 */
	View pad11, pad12, pad13, pad14, pad15, pad16, pad17, pad18;
	View pad21, pad22, pad23, pad24, pad25, pad26, pad27, pad28;
	View pad31, pad32, pad33, pad34, pad35, pad36, pad37, pad38;
	View pad41, pad42, pad43, pad44, pad45, pad46, pad47, pad48;
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	private SoundPool pool;
	/**
	 * Written by the SoundPool load listener and by play_sound.
	 */
	private boolean mediaLoaded;
	/**
	 * SoundPool sample ids in load order, 32 entries. Their positions must match the indices used
	 * in play_sound's switch.
	 */
	private ArrayList<Integer> sounds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banjo_strings);
		mAdView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Starts the interstitial load early, so an ad may be ready by the time the user presses
		// back.
		IntrestialLoad();
		final AudioManager audioManager= (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		final int maxVolume=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		final int currentVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		SeekBar volumeControl;

		volumeControl = findViewById(R.id.seekBar3);
		// The bar's range equals the music stream's own steps, so each progress value is a valid
		// volume index.
		volumeControl.setMax(maxVolume);
		// The initial progress is set before the listener is attached, so it doesn't write the
		// volume back.
		volumeControl.setProgress(currentVolume);
		volumeControl.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Flags 0 changes the system music volume without showing the system volume panel.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				
			}
		});
		
		sounds = new ArrayList<>();
		mediaLoaded = false;

		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).
						build();
		// Allows up to 32 sounds at once, so every pad could ring together without cutting off
		// older notes.
		pool = new SoundPool.Builder().setMaxStreams(32)
				.setAudioAttributes(attributes)
				.build();
		// Runs once per finished sample and ignores status, so the flag turns true after the first
		// load completes, not after all 32.
		pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				mediaLoaded=true;
			}
		});

				// The load call returns a sample id right away while decoding continues in the
				// background. Priority 1 is the value SoundPool recommends for loads.
				sounds.add(pool.load(this,R.raw.p11, 1));
				sounds.add(pool.load(this,R.raw.p12, 1));
				sounds.add(pool.load(this,R.raw.p13, 1));
				sounds.add(pool.load(this,R.raw.p14, 1));
				sounds.add(pool.load(this,R.raw.p15, 1));
				sounds.add(pool.load(this,R.raw.p16, 1));
				sounds.add(pool.load(this,R.raw.p17, 1));
				sounds.add(pool.load(this,R.raw.p18, 1));

				sounds.add(pool.load(this, R.raw.p21, 1));
				sounds.add(pool.load(this, R.raw.p22, 1));
				sounds.add(pool.load(this, R.raw.p23, 1));
				sounds.add(pool.load(this, R.raw.p24, 1));
				sounds.add(pool.load(this, R.raw.p25, 1));
				sounds.add(pool.load(this, R.raw.p26, 1));
				sounds.add(pool.load(this, R.raw.p27, 1));
				sounds.add(pool.load(this, R.raw.p28, 1));

				sounds.add(pool.load(this, R.raw.p31, 1));
				sounds.add(pool.load(this, R.raw.p32, 1));
				sounds.add(pool.load(this, R.raw.p33, 1));
				sounds.add(pool.load(this, R.raw.p34, 1));
				sounds.add(pool.load(this, R.raw.p35, 1));
				sounds.add(pool.load(this, R.raw.p36, 1));
				sounds.add(pool.load(this, R.raw.p37, 1));
				sounds.add(pool.load(this, R.raw.p38, 1));

				sounds.add(pool.load(this, R.raw.p41, 1));
				sounds.add(pool.load(this, R.raw.p42, 1));
				sounds.add(pool.load(this, R.raw.p43, 1));
				sounds.add(pool.load(this, R.raw.p44, 1));
				sounds.add(pool.load(this, R.raw.p45, 1));
				sounds.add(pool.load(this, R.raw.p46, 1));
				sounds.add(pool.load(this, R.raw.p47, 1));
				sounds.add(pool.load(this, R.raw.p48, 1));

		// Each of the 32 pads shares the single play_sound listener, which tells them apart by
		// view id.
		pad11 = this.findViewById(R.id.buck11);
		pad12 = this.findViewById(R.id.buck12);
		pad13 = this.findViewById(R.id.buck13);
		pad14 = this.findViewById(R.id.buck14);
		pad15 = this.findViewById(R.id.buck15);
		pad16 = this.findViewById(R.id.buck16);
		pad17 = this.findViewById(R.id.buck17);
		pad18 = this.findViewById(R.id.buck18);

		pad21 = this.findViewById(R.id.buck21);
		pad22 = this.findViewById(R.id.buck22);
		pad23 = this.findViewById(R.id.buck23);
		pad24 = this.findViewById(R.id.buck24);
		pad25 = this.findViewById(R.id.buck25);
		pad26 = this.findViewById(R.id.buck26);
		pad27 = this.findViewById(R.id.buck27);
		pad28 = this.findViewById(R.id.buck28);

		pad31 = this.findViewById(R.id.buck31);
		pad32 = this.findViewById(R.id.buck32);
		pad33 = this.findViewById(R.id.buck33);
		pad34 = this.findViewById(R.id.buck34);
		pad35 = this.findViewById(R.id.buck35);
		pad36 = this.findViewById(R.id.buck36);
		pad37 = this.findViewById(R.id.buck37);
		pad38 = this.findViewById(R.id.buck38);

		pad41 = this.findViewById(R.id.buck41);
		pad42 = this.findViewById(R.id.buck42);
		pad43 = this.findViewById(R.id.buck43);
		pad44 = this.findViewById(R.id.buck44);
		pad45 = this.findViewById(R.id.buck45);
		pad46 = this.findViewById(R.id.buck46);
		pad47 = this.findViewById(R.id.buck47);
		pad48 = this.findViewById(R.id.buck48);

		pad11.setOnClickListener(play_sound);
		pad12.setOnClickListener(play_sound);
		pad13.setOnClickListener(play_sound);
		pad14.setOnClickListener(play_sound);
		pad15.setOnClickListener(play_sound);
		pad16.setOnClickListener(play_sound);
		pad17.setOnClickListener(play_sound);
		pad18.setOnClickListener(play_sound);

		pad21.setOnClickListener(play_sound);
		pad22.setOnClickListener(play_sound);
		pad23.setOnClickListener(play_sound);
		pad24.setOnClickListener(play_sound);
		pad25.setOnClickListener(play_sound);
		pad26.setOnClickListener(play_sound);
		pad27.setOnClickListener(play_sound);
		pad28.setOnClickListener(play_sound);

		pad31.setOnClickListener(play_sound);
		pad32.setOnClickListener(play_sound);
		pad33.setOnClickListener(play_sound);
		pad34.setOnClickListener(play_sound);
		pad35.setOnClickListener(play_sound);
		pad36.setOnClickListener(play_sound);
		pad37.setOnClickListener(play_sound);
		pad38.setOnClickListener(play_sound);

		pad41.setOnClickListener(play_sound);
		pad42.setOnClickListener(play_sound);
		pad43.setOnClickListener(play_sound);
		pad44.setOnClickListener(play_sound);
		pad45.setOnClickListener(play_sound);
		pad46.setOnClickListener(play_sound);
		pad47.setOnClickListener(play_sound);
		pad48.setOnClickListener(play_sound);



		// The 100 ms sleep runs on the main thread and doesn't wait on the load listener, so
		// "Sounds loaded" appears whether or not decoding has finished.
		Toast.makeText(getApplicationContext(),"Loading sounds... please wait !",Toast.LENGTH_LONG).show();
		try {
			Thread.sleep(100);
			Toast.makeText(getApplicationContext(),"Sounds loaded",Toast.LENGTH_SHORT).show();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		
		startButton = findViewById(R.id.button8);
		pauseButton = findViewById(R.id.button10);
		stopButton = findViewById(R.id.button7);
		browseAudioFileButton = findViewById(R.id.button6);

		browseAudioFileButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without the read permission, this asks for it, and the picker opens later from
				// onRequestPermissionsResult if it is granted. With the permission, the picker
				// opens at once.
				if (ContextCompat.checkSelfPermission(getApplicationContext(),
						Manifest.permission.READ_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
                    String[] permissionsAll = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(BanjoStringActivity.this
							, permissionsAll, REQUEST_CODE_READ_EXTERNAL_PERMISSION);
				} else {
					selectAudioFile();
				}
				}
		});

		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startButton.setEnabled(false);
				pauseButton.setEnabled(true);
				stopButton.setEnabled(true);
				stopButton.setEnabled(true);

				// audioFileName is set only in onActivityResult, so Play does nothing until a file is
				// picked. A playing player is released and rebuilt. A paused one is kept, because
				// stopCurrentPlayAudio only acts while playing and initAudioPlayer reuses any
				// non-null player, so start resumes it. A file that fails to prepare leaves no
				// player, and nothing plays.
				if (!TextUtils.isEmpty(audioFileName)) {
					stopCurrentPlayAudio();
					initAudioPlayer();
					if (audioPlayer != null) {
						audioPlayer.start();
						audioIsPlaying = true;
					}
				}

				if (audioIsPlaying) {
					Toast.makeText(getApplicationContext(), "Playing", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "Please choose audio file to play from Folder button.", Toast.LENGTH_LONG).show();
				}
			}
		});

		stopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A playing or paused player is stopped and released; audioPlayer is null after a stop.
				if (audioPlayer != null) {
					audioPlayer.stop();
					audioPlayer.release();
					audioPlayer = null;
					startButton.setEnabled(true);
					pauseButton.setEnabled(false);
					stopButton.setEnabled(false);
					Toast.makeText(getApplicationContext(), "Stopped !", Toast.LENGTH_LONG).show();
					audioIsPlaying = false;
				}
			}
		});

		pauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When paused, the player is kept and not released, so a later Start resumes from
				// the same position.
				if (audioIsPlaying) {
					audioPlayer.pause();
					startButton.setEnabled(true);
					pauseButton.setEnabled(false);
					stopButton.setEnabled(true);
					Toast.makeText(getApplicationContext(), "Paused !", Toast.LENGTH_LONG).show();
					audioIsPlaying = false;
				}
			}
		});

	}

	/**
	 * Plays one sample per tap at a volume scaled by the current music stream level. For example,
	 * a stream at 7 of 15 gives 7/15 ≈ 0.47 on both channels.
	 */
	View.OnClickListener play_sound = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			mediaLoaded=true;
			if(mediaLoaded) {
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// Floats are used so the division keeps its fraction; with ints, every level below
				// the maximum would give 0.
				float actuVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = actuVolume / maxVolume;
				// The switch maps pad ids to list indices row by row, for example buck23 →
				// (2-1)*8+(3-1) = 10. The arguments are left and right volume, priority 1, no
				// loop, and rate 1f for normal speed. An id not listed here plays nothing.
				switch (view.getId()) {

					case (R.id.buck11):
						pool.play(sounds.get(0), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck12):
						pool.play(sounds.get(1), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck13):
						pool.play(sounds.get(2), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck14):
						pool.play(sounds.get(3), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck15):
						pool.play(sounds.get(4), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck16):
						pool.play(sounds.get(5), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck17):
						pool.play(sounds.get(6), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck18):
						pool.play(sounds.get(7), volume, volume, 1, 0, 1f);
						break;

					case (R.id.buck21):
						pool.play(sounds.get(8), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck22):
						pool.play(sounds.get(9), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck23):
						pool.play(sounds.get(10), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck24):
						pool.play(sounds.get(11), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck25):
						pool.play(sounds.get(12), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck26):
						pool.play(sounds.get(13), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck27):
						pool.play(sounds.get(14), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck28):
						pool.play(sounds.get(15), volume, volume, 1, 0, 1f);
						break;

					case (R.id.buck31):
						pool.play(sounds.get(16), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck32):
						pool.play(sounds.get(17), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck33):
						pool.play(sounds.get(18), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck34):
						pool.play(sounds.get(19), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck35):
						pool.play(sounds.get(20), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck36):
						pool.play(sounds.get(21), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck37):
						pool.play(sounds.get(22), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck38):
						pool.play(sounds.get(23), volume, volume, 1, 0, 1f);
						break;

					case (R.id.buck41):
						pool.play(sounds.get(24), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck42):
						pool.play(sounds.get(25), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck43):
						pool.play(sounds.get(26), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck44):
						pool.play(sounds.get(27), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck45):
						pool.play(sounds.get(28), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck46):
						pool.play(sounds.get(29), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck47):
						pool.play(sounds.get(30), volume, volume, 1, 0, 1f);
						break;
					case (R.id.buck48):
						pool.play(sounds.get(31), volume, volume, 1, 0, 1f);
						break;
				}
			}
		}
	};

	/**
	 * Builds and prepares a player only when none exists, so a paused player passes through
	 * untouched.
	 */
	private void initAudioPlayer(){
		try {
		if (audioPlayer == null) {
			audioPlayer = new MediaPlayer();
            Log.d(TAG_PLAY_AUDIO, audioFileName);

            if (audioFileName.toLowerCase().startsWith("http://")) {
                audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                audioPlayer.setDataSource(audioFileName);
			}else if (audioFileUri != null) {
				audioPlayer.setDataSource(getApplicationContext(), audioFileUri);
			}
			// prepare is synchronous and blocks the calling thread until the source is ready, or
			// throws IOException.
			audioPlayer.prepare();
		}
		} catch (IOException e) {
			// A player that failed to prepare can't start, so it is released and dropped.
			Log.e(TAG_PLAY_AUDIO, e.getMessage(), e);
			audioPlayer.release();
			audioPlayer = null;
		}
	}

	/**
	 * Opens any app that can return audio content. The chosen Uri comes back in onActivityResult
	 * under REQUEST_CODE_SELECT_AUDIO_FILE.
	 */
	private void selectAudioFile() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		startActivityForResult(intent, REQUEST_CODE_SELECT_AUDIO_FILE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or another request code changes nothing, so the previous file and
		// player stay.
		if (requestCode == REQUEST_CODE_SELECT_AUDIO_FILE && resultCode ==Activity.RESULT_OK) {
			audioFileUri = data.getData();
			audioFileName = audioFileUri.getLastPathSegment();
			// A player that isn't playing is dropped for the new file; a playing one is replaced
			// when Play is pressed.
			if (audioPlayer != null && !audioPlayer.isPlaying()) {
				audioPlayer.release();
				audioPlayer = null;
			}
			// Preparing right after the pick means Start usually finds a ready player. If the old
			// player is still playing, this call keeps it, because initAudioPlayer only builds
			// when audioPlayer is null.
			initAudioPlayer();
			// Start is enabled and Stop disabled even if the prepare above failed. In that case
			// Start shows the "choose audio file" toast.
			startButton.setEnabled(true);
			stopButton.setEnabled(false);
			Toast.makeText(getApplicationContext(),"Please press PLAY button  to play "+audioFileName, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Acts only while audio is sounding. A paused or idle player is left alone, and that is what
	 * lets Start resume a pause.
	 */
	private void stopCurrentPlayAudio() {
		if (audioPlayer != null && audioPlayer.isPlaying()) {
			audioPlayer.stop();
			audioPlayer.release();
			audioPlayer = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// Only one permission is requested under this code, so only grantResults[0] is
			// checked.
			case REQUEST_CODE_READ_EXTERNAL_PERMISSION: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						selectAudioFile();
					} else {
						Toast.makeText(getApplicationContext(), "You denied read external storage permission.", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}



	@Override
	protected void onDestroy() {
		// The MediaPlayer is stopped only if playing, then released. The SoundPool is released
		// after it, and pool is set null so nothing can reuse the freed pool.
		super.onDestroy();

		if(audioPlayer != null) {
			if (audioPlayer.isPlaying()) {
				audioPlayer.stop();
			}
			audioPlayer.release();
			audioPlayer = null;
		}
		pool.release();
		pool = null;

	}
	@Override
	public void onBackPressed()
	{
		// super finishes the activity first, and the interstitial is shown on top only if a load
		// has already succeeded.
		super.onBackPressed();
		IntrestialShow();
	}

	/**
	 * Loads a banner into ad_view and then an interstitial for the ad_unit_id string resource,
	 * using the same AdRequest for both. The result arrives later through the callback.
	 */
	public void IntrestialLoad(){
		mAdView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		InterstitialAd.load(this,getString(R.string.ad_unit_id), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						// A failed load leaves mInterstitialAd null, so IntrestialShow does
						// nothing and no retry is made.
						mInterstitialAd = null;
					}
				});

	}
	/**
	 * Nothing is shown while a load is still pending or after it failed, because mInterstitialAd
	 * is null then.
	 */
	public void IntrestialShow(){
		if (mInterstitialAd != null) {
			mInterstitialAd.show(BanjoStringActivity.this);
		}
	}
}
