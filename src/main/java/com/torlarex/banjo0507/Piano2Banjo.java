/*
 * Runs a full-screen eight-key keyboard that plays short samples through a SoundPool, next to a
 * MediaPlayer for one audio file the user picks, a music-volume slider and ads. onCreate builds
 * the pool with the first sample set and attaches onTouch to every key view. It also wires the
 * file buttons and four octave buttons, and each octave button tears down the file player and the
 * pool, then rebuilds the pool with another eight samples. The sounds list holds the sample ids in
 * key order, and onTouch reads it only while mediaLoaded is true. A picked file goes from
 * onActivityResult into audioFileUri and audioFileName, then through initAudioPlayer, while the
 * Play, Pause and Stop handlers keep audioIsPlaying and the three buttons' enabled states in step.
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
import android.media.SoundPool.OnLoadCompleteListener;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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

public class Piano2Banjo extends Activity implements OnTouchListener {
    /**
     * Banner ad view, looked up and given its first request in IntrestialLoad.
     */
    private AdView mAdView =null;
    /**
     * The two request codes tell the picker result in onActivityResult apart from the permission
     * answer in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SELECT_AUDIO_FILE = 1;
    private static final int REQUEST_CODE_READ_EXTERNAL_PERMISSION = 2;
    public static final String TAG_PLAY_AUDIO = "PLAY_AUDIO";
    /**
     * Last path segment of the picked Uri; it is null until a file is picked, and the Play handler
     * treats null or empty as no file chosen.
     */
    public String audioFileName;
    private Button startButton;
    private Button pauseButton;
    private Button stopButton;
    private Button browseAudioFileButton;
    private Button LowButton;
    private Button MiddleButton;
    private Button HighButton;
    private Button HighButton1;
    /**
     * Interstitial ad, null until its load callback succeeds and set back to null if loading
     * fails; it is shown only from onBackPressed.
     */
    private InterstitialAd mInterstitialAd = null;
    /**
     * The single file player. Every release in this class is followed by setting it to null, so a
     * non-null value is a live player, prepared, playing or paused.
     */
    private MediaPlayer audioPlayer = null;
    private Uri audioFileUri = null;
    /**
     * Set true only right after a successful start in Play; Pause acts only while it is true, and
     * Stop and the octave buttons clear it.
     */
    private boolean audioIsPlaying = false;
    /**
     * Rebuilt from scratch by each octave button, so sample ids stay valid only for the pool that
     * loaded them.
     */
    private SoundPool pool;
    private ArrayList<Integer> sounds; // id de los sonidos del piano
    /**
     * Cleared whenever a new pool is built and set by that pool's load listener.
     */
    private boolean mediaLoaded; // en true si los audios han cargado

    /**
     * The window feature and the fullscreen flags are set before super.onCreate and
     * setContentView, since a window feature has to be requested before content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Quita el título de la aplicación
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Maximiza la vista de la aplicación (ocultando la barra de notificaciones)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piano2banjo);

        // inicialización del anuncio
        IntrestialLoad();

        // Mostrar el control de volumen
        final AudioManager audioManager =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The slider uses the music stream's own scale, so progress maps one to one onto volume
        // steps; with a maximum of 15, progress 15 is full volume and 0 is silent.
        final int maxVolume =
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int currentVolume =
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final SeekBar volumeControl = findViewById(R.id.seekBar3);
        volumeControl.setMax(maxVolume);
        volumeControl.setProgress(currentVolume);
        // The listener is attached only after the starting progress is set, so that first
        // setProgress does not write the volume back.
        volumeControl.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Flags 0 change the music stream volume without showing the system volume panel
                // or playing a feedback sound. Because fromUser is not checked, any progress
                // change also sets the volume.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        progress, 0);
            }
        });

        // Inicialización del audio
        sounds = new ArrayList<Integer>();
        // Keys stay silent in onTouch until the new pool reports a finished load.
        mediaLoaded = false;
        // Media usage with music content puts the samples on the music stream that the slider and
        // onTouch read.
        AudioAttributes audioAttrib = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // Up to eight samples can sound at once, one per key.
        pool = new SoundPool.Builder()
                .setMaxStreams(8)
                .setAudioAttributes(audioAttrib)
                .build();
        // The flag is set on the first load callback that arrives, for whichever sample finishes
        // first and whatever status it reports.
        pool.setOnLoadCompleteListener(new OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                mediaLoaded = true;
            }
        });
        // load returns the sample id at once while decoding goes on in the background. The add
        // order fixes the key mapping used in onTouch, p11 at index 0 through p18 at index 7.
        sounds.add(pool.load(this, R.raw.p11, 1));
        sounds.add(pool.load(this, R.raw.p12, 1));
        sounds.add(pool.load(this, R.raw.p13, 1));
        sounds.add(pool.load(this, R.raw.p14, 1));
        sounds.add(pool.load(this, R.raw.p15, 1));
        sounds.add(pool.load(this, R.raw.p16, 1));
        sounds.add(pool.load(this, R.raw.p17, 1));
        sounds.add(pool.load(this, R.raw.p18, 1));

        Toast.makeText(getApplicationContext(), "Loading sounds... please wait !", Toast.LENGTH_LONG)
                .show();
        // The second toast comes after a fixed 100 ms pause on the calling thread, not from the
        // load listener.
        try {
            // espera unos instantes a que se carguen los audios del piano
            Thread.sleep(100);
            Toast.makeText(getApplicationContext(), "Sounds loaded", Toast.LENGTH_SHORT).show();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        // Obtiene las referencias a las teclas del piano
        View vDo = findViewById(R.id.nota_do);
        // findViewById returns null when the id is not in the inflated layout; such a key simply
        // gets no listener.
        if (vDo != null) {
            vDo.setOnTouchListener(this); // escucha los eventos sobre esta vista
        }
        View vReb = findViewById(R.id.nota_re);
        if (vReb != null) {
            vReb.setOnTouchListener(this); // escucha los eventos sobre esta vista
        }
        View vMi = findViewById(R.id.nota_mi);
        if (vMi != null) {
            vMi.setOnTouchListener(this); // escucha los eventos sobre esta vista
        }
        View vFa = findViewById(R.id.nota_fa);
        if (vFa != null) {
            vFa.setOnTouchListener(this); // escucha los eventos sobre esta vista
        }
        View vSol = findViewById(R.id.nota_sol);
        if (vSol != null) {
            vSol.setOnTouchListener(this); // escucha los eventos sobre esta vista
        }
        View vLa = findViewById(R.id.nota_la);
        if (vLa != null) {
            vLa.setOnTouchListener(this); // escucha los eventos sobre esta vista
        }
        View vSi = findViewById(R.id.nota_si);
        if (vSi != null) {
            vSi.setOnTouchListener(this); // escucha los eventos sobre esta vista
        }
        View vDo1 = findViewById(R.id.nota_do1);
        if (vDo1 != null) {
            vDo1.setOnTouchListener(this); // escucha los eventos sobre esta vista
        }

        // Obtiene las referencias a los botones
        startButton = findViewById(R.id.button8);
        pauseButton = findViewById(R.id.button10);
        stopButton = findViewById(R.id.button7);

        // Octave buttons; each handler below loads its own set of eight samples.
        LowButton = findViewById(R.id.button11);
        MiddleButton = findViewById(R.id.button12);
        HighButton = findViewById(R.id.button13);
        HighButton1 = findViewById(R.id.button14);

        // Permite elegir el audio a reproducir
        browseAudioFileButton = findViewById(R.id.button6);
        // Picking a file needs read-storage permission. When it is missing, the picker opens from
        // onRequestPermissionsResult once it is granted; otherwise it opens at once.
        browseAudioFileButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pide el permiso para acceder a ficheros si aún no está concedido
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Piano2Banjo.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_CODE_READ_EXTERNAL_PERMISSION);
                } else {
                    selectAudioFile();
                }
            }
        });

        // Play disables itself and enables Pause and Stop before it knows whether a player starts,
        // so with no file chosen the buttons keep that state while the toast asks for a file.
        startButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startButton.setEnabled(false);
                pauseButton.setEnabled(true);
                stopButton.setEnabled(true);

                stopButton.setEnabled(true);
                // audioFileName stays empty until a file has been chosen. Until then no player is
                // touched and the "choose audio file" toast is shown, as it is when the chosen
                // file fails to prepare and leaves no player.
                if (!TextUtils.isEmpty(audioFileName)) {
                    // Only a player that is still playing is released here; a paused one survives,
                    // initAudioPlayer keeps it, and start resumes it from where it paused.
                    stopCurrentPlayAudio();
                    initAudioPlayer();
                    if (audioPlayer != null) {
                        audioPlayer.start();
                        audioIsPlaying = true;
                    }
                }
                if (audioIsPlaying) {
                    Toast.makeText(getApplicationContext(), "Playing", Toast.LENGTH_LONG)
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), "Please choose audio file to play from Folder button.", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });


        stopButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A playing or paused player is stopped; after a stop audioPlayer is null.
                if (audioPlayer != null) {
                    // Stop comes before release; the next Play builds a fresh player from the same
                    // audioFileName and audioFileUri and starts from the beginning.
                    audioPlayer.stop();
                    audioPlayer.release();
                    audioPlayer = null;
                    startButton.setEnabled(true);
                    pauseButton.setEnabled(false);
                    stopButton.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "Stopped !",
                            Toast.LENGTH_LONG).show();
                    audioIsPlaying = false;
                }
            }
        });


        pauseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pausing keeps the player and its position. Stop stays enabled so a paused file
                // can still be released, and Play is enabled to resume it.
                if (audioIsPlaying) {
                    audioPlayer.pause();
                    startButton.setEnabled(true);
                    pauseButton.setEnabled(false);
                    stopButton.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "Paused !",
                            Toast.LENGTH_LONG).show();
                    audioIsPlaying = false;
                }
            }
        });


        LowButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a playing player is stopped before release; a prepared or paused one is
                // released as it is.
                if (audioPlayer != null) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                    }
                    audioPlayer.release();
                    audioPlayer = null;
                    audioIsPlaying = false;
                    startButton.setEnabled(true);
                    pauseButton.setEnabled(false);
                    stopButton.setEnabled(false);
                }
                // This octave switch releases the file player, leaving its buttons as after Stop,
                // and rebuilds the key pool. The octave handlers differ only in the p1x/p2x/p3x/p4x
                // samples and the two images they set.
                sounds.clear(); // borra las referencias
                // Releasing the pool frees every sample it loaded, so the cleared ids would mean
                // nothing to the new pool.
                pool.release();
                pool = null;
                sounds = new ArrayList<Integer>();
                // Cleared before the new pool exists, so touches during the rebuild play nothing.
                mediaLoaded = false;
                AudioAttributes audioAttrib = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                pool = new SoundPool.Builder()
                        .setMaxStreams(8)
                        .setAudioAttributes(audioAttrib)
                        .build();
                pool.setOnLoadCompleteListener(new OnLoadCompleteListener() {

                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId,
                                               int status) {
                        mediaLoaded = true;
                    }
                });
                // Same files and order as in onCreate, so Low brings back the startup samples, p11
                // at index 0 through p18 at index 7.
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p11, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p12, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p13, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p14, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p15, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p16, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p17, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p18, 1));

                // Each octave button sets both image views to its own pair; here it is display1
                // and img1a.
                ImageView diag = findViewById(R.id.imageView2);
                diag.setImageResource(R.drawable.display1);

                ImageView img = findViewById(R.id.imageView4);
                img.setImageResource(R.drawable.img1a);

                Toast.makeText(getApplicationContext(), "Loading sounds... please wait !", Toast.LENGTH_LONG)
                        .show();
                try {
                    // espera unos instantes a que se carguen los audios del piano
                    Thread.sleep(100);
                    Toast.makeText(getApplicationContext(), "Sounds loaded", Toast.LENGTH_SHORT).show();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        });


        MiddleButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (audioPlayer != null) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                    }
                    audioPlayer.release();
                    audioPlayer = null;
                    audioIsPlaying = false;
                    startButton.setEnabled(true);
                    pauseButton.setEnabled(false);
                    stopButton.setEnabled(false);
                }
                sounds.clear(); // borra las referencias
                pool.release();
                pool = null;
                sounds = new ArrayList<Integer>();
                mediaLoaded = false;
                AudioAttributes audioAttrib = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                pool = new SoundPool.Builder()
                        .setMaxStreams(8)
                        .setAudioAttributes(audioAttrib)
                        .build();
                pool.setOnLoadCompleteListener(new OnLoadCompleteListener() {

                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId,
                                               int status) {
                        mediaLoaded = true;
                    }
                });
                // p21 lands at index 0 for the first key and p28 at index 7 for the last, in the
                // same key order onTouch reads.
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p21, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p22, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p23, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p24, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p25, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p26, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p27, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p28, 1));

                ImageView diag = findViewById(R.id.imageView2);
                diag.setImageResource(R.drawable.display2);

                ImageView img = findViewById(R.id.imageView4);
                img.setImageResource(R.drawable.img2a);

                Toast.makeText(getApplicationContext(), "Loading sounds... please wait !", Toast.LENGTH_LONG)
                        .show();
                try {
                    // espera unos instantes a que se carguen los audios del piano
                    Thread.sleep(100);
                    Toast.makeText(getApplicationContext(), "Sounds loaded", Toast.LENGTH_SHORT).show();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        });


        HighButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (audioPlayer != null) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                    }
                    audioPlayer.release();
                    audioPlayer = null;
                    audioIsPlaying = false;
                    startButton.setEnabled(true);
                    pauseButton.setEnabled(false);
                    stopButton.setEnabled(false);
                }
                sounds.clear(); // borra las referencias
                pool.release();
                pool = null;
                sounds = new ArrayList<Integer>();
                mediaLoaded = false;
                AudioAttributes audioAttrib = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                pool = new SoundPool.Builder()
                        .setMaxStreams(8)
                        .setAudioAttributes(audioAttrib)
                        .build();
                pool.setOnLoadCompleteListener(new OnLoadCompleteListener() {

                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId,
                                               int status) {
                        mediaLoaded = true;
                    }
                });
                // p31 to p38 fill indexes 0 to 7, with display3 and img3a set below.
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p31, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p32, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p33, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p34, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p35, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p36, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p37, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p38, 1));

                ImageView diag = findViewById(R.id.imageView2);
                diag.setImageResource(R.drawable.display3);

                ImageView img = findViewById(R.id.imageView4);
                img.setImageResource(R.drawable.img3a);

                Toast.makeText(getApplicationContext(), "Loading sounds... please wait !", Toast.LENGTH_LONG)
                        .show();
                try {
                    // espera unos instantes a que se carguen los audios del piano
                    Thread.sleep(100);
                    Toast.makeText(getApplicationContext(), "Sounds loaded", Toast.LENGTH_SHORT).show();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        });


        HighButton1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (audioPlayer != null) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                    }
                    audioPlayer.release();
                    audioPlayer = null;
                    audioIsPlaying = false;
                    startButton.setEnabled(true);
                    pauseButton.setEnabled(false);
                    stopButton.setEnabled(false);
                }
                sounds.clear(); // borra las referencias
                pool.release();
                pool = null;
                sounds = new ArrayList<Integer>();
                mediaLoaded = false;
                AudioAttributes audioAttrib = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                pool = new SoundPool.Builder()
                        .setMaxStreams(8)
                        .setAudioAttributes(audioAttrib)
                        .build();
                pool.setOnLoadCompleteListener(new OnLoadCompleteListener() {

                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId,
                                               int status) {
                        mediaLoaded = true;
                    }
                });
                // p41 to p48 fill indexes 0 to 7, with display4 and img4a set below.
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p41, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p42, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p43, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p44, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p45, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p46, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p47, 1));
                sounds.add(pool.load(Piano2Banjo.this, R.raw.p48, 1));

                ImageView diag = findViewById(R.id.imageView2);
                diag.setImageResource(R.drawable.display4);

                ImageView img = findViewById(R.id.imageView4);
                img.setImageResource(R.drawable.img4a);

                Toast.makeText(getApplicationContext(), "Loading sounds... please wait !", Toast.LENGTH_LONG)
                        .show();
                try {
                    // espera unos instantes a que se carguen los audios del piano
                    Thread.sleep(100);
                    Toast.makeText(getApplicationContext(), "Sounds loaded", Toast.LENGTH_SHORT).show();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds and prepares a player only when audioPlayer is null, so an existing prepared or
     * paused player is kept unchanged.
     */
    private void initAudioPlayer() {
        try {
            // Callers set audioFileName first; it has to be non-null because it is lowercased
            // below.
            if (audioPlayer == null) {
                audioPlayer = new MediaPlayer();
                // Si es una dirección http se reproduce como stream
                Log.d(TAG_PLAY_AUDIO, audioFileName);
                if (audioFileName.toLowerCase().startsWith("http://")) {
                    // Set the audio stream type for the media player.
                    audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Specify the audio source for the media player.
                    audioPlayer.setDataSource(audioFileName);
                } else if (audioFileUri != null) {
                    // Specify the audio source for the media player.
                    audioPlayer.setDataSource(getApplicationContext(), audioFileUri);
                }
                // Prepare the media player.
                audioPlayer.prepare();
            }
        } catch (IOException e) {
            // Only IOException is caught here; other exceptions from setDataSource or prepare
            // reach the caller.
            Log.e(TAG_PLAY_AUDIO, e.getMessage(), e);
            // A player that failed to prepare can't start, so it is released and dropped.
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    private void selectAudioFile() {
        Intent selectAudioFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        selectAudioFileIntent.setType("audio/*");
        startActivityForResult(selectAudioFileIntent, REQUEST_CODE_SELECT_AUDIO_FILE);
    }

    /**
     * Canceled picks and other request codes are ignored, so the previous file stays selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode == REQUEST_CODE_SELECT_AUDIO_FILE
                && resultCode == RESULT_OK) {
            // The Uri is kept for initAudioPlayer, and its last path segment becomes both the
            // toast text and the non-empty marker that Play checks.
            audioFileUri = data.getData();
            audioFileName = audioFileUri.getLastPathSegment();
            // A player that isn't playing is dropped for the new file; a playing one is replaced
            // when Play is pressed.
            if (audioPlayer != null && !audioPlayer.isPlaying()) {
                audioPlayer.release();
                audioPlayer = null;
            }
            // When the old player was dropped, the new file is prepared here. A player that is
            // still playing is left in place, so this call does nothing and Play swaps it later.
            initAudioPlayer();
            // Play is enabled again even while the old file still plays; Pause keeps its current
            // state.
            startButton.setEnabled(true);
            stopButton.setEnabled(false);
            Toast.makeText(getApplicationContext(), "Please press PLAY button  to play " + audioFileName, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Releases only a player that is playing; a prepared or paused one stays for initAudioPlayer
     * to reuse.
     */
    private void stopCurrentPlayAudio() {
        if ((audioPlayer != null) && audioPlayer.isPlaying()) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Only the storage request is handled, and only the first result is read, since a single
     * permission was asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_READ_EXTERNAL_PERMISSION) {
            // An empty result array arrives when the permission dialog is interrupted; then
            // nothing happens and the user can press the folder button again.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectAudioFile();
                } else {
                    Toast.makeText(getApplicationContext(), "You denied read external storage permission.", Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Nothing beyond super runs here, so file playback and loaded samples carry on while the
     * activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Plays the touched key's sample on finger down only; moves, lifts and any touch before
     * mediaLoaded is set do nothing. Every path returns false, so the view's own touch handling
     * still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Leer el tipo de evento
        int action = event.getAction();
        // Leer nº de la tecla pulsada
        int nTouchedButton = v.getId();
        if (mediaLoaded) {
            // Volumen actual
            AudioManager audioManager =
                    (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            float curVolume =
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume =
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Both channels use the music stream's current share of its maximum; a volume of 9 out
            // of 15 gives 0.6 on each side.
            float leftVolume = curVolume / maxVolume;
            float rightVolume = curVolume / maxVolume;
            // Priority 1, loop 0 and rate 1.0 play each sample once at its recorded pitch.
            int priority = 1;
            int no_loop = 0;
            float normal_playback_rate = 1f;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The key id picks the sounds index: nota_do gives 0, nota_re 1, and so on up
                    // to nota_do1, which gives 7, matching the load order.
                    switch (nTouchedButton) {
                        case R.id.nota_do:
                            pool.play(sounds.get(0), leftVolume, rightVolume, priority,
                                    no_loop, normal_playback_rate);
                            break;
                        case R.id.nota_re:
                            pool.play(sounds.get(1), leftVolume, rightVolume, priority,
                                    no_loop, normal_playback_rate);
                            break;
                        case R.id.nota_mi:
                            pool.play(sounds.get(2), leftVolume, rightVolume, priority,
                                    no_loop, normal_playback_rate);
                            break;
                        case R.id.nota_fa:
                            pool.play(sounds.get(3), leftVolume, rightVolume, priority,
                                    no_loop, normal_playback_rate);
                            break;
                        case R.id.nota_sol:
                            pool.play(sounds.get(4), leftVolume, rightVolume, priority,
                                    no_loop, normal_playback_rate);
                            break;
                        case R.id.nota_la:
                            pool.play(sounds.get(5), leftVolume, rightVolume, priority,
                                    no_loop, normal_playback_rate);
                            break;
                        case R.id.nota_si:
                            pool.play(sounds.get(6), leftVolume, rightVolume, priority,
                                    no_loop, normal_playback_rate);
                            break;
                        case R.id.nota_do1:
                            pool.play(sounds.get(7), leftVolume, rightVolume, priority,
                                    no_loop, normal_playback_rate);
                            break;
                        // A view that is not one of the eight keys returns before performClick.
                        default:
                            return false;
                    }
                    // performClick passes the tap on to click listeners and accessibility
                    // services, as a custom touch handler is expected to do.
                    v.performClick();
                    break;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The file player is stopped if it is playing and then released, and the pool is released
        // after it; both fields end up null.
        if (audioPlayer != null) {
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
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is shown after the default back handling, which finishes the activity,
        // and only if a load has already succeeded.
        IntrestialShow();
    }

    //-----------------------------------------------------------------------ADMOB--------------------
    public void IntrestialLoad() {
        // One AdRequest serves both the banner and the interstitial.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial loads in the background with the unit id from string resources; its
        // callback stores the ad, or null on failure, for IntrestialShow.
        InterstitialAd.load(this, getString(R.string.ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    public void IntrestialShow() {
        // Does nothing while no interstitial has loaded or after a failed load.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }
    //-----------------------------------------------------------------------ADMOB--------------------

}
