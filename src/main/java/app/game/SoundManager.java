/*
 * Loads the game's sound effects into one shared SoundPool and plays them at a volume taken from
 * the music stream. The constructor releases any earlier pool, starts a background HandlerThread
 * and, given a context, runs LoadSoundsTask, which builds the pool and then stores each loaded
 * sound ID in static fields. The checked instance methods post playback to that thread; the static
 * and win/lose methods play directly.
 */
package app.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.extra.Preference;
import com.selnozo.court.R;

public class SoundManager {

    /**
     * Shared by every instance; the constructor releases and clears it, and initSoundPool replaces
     * it.
     */
    public static SoundPool soundPool;
    /**
     * Application context, null until a SoundManager is built with a context; every sound is
     * loaded through it.
     */
    public static Context appContext;

    /**
     * Ratio of current to maximum music-stream volume, passed as both left and right volume to
     * every play call.
     */
    public static float volume;
    /**
     * Sound IDs returned by SoundPool.load; they stay 0 until LoadSoundsTask's onPostExecute has
     * run.
     */
    public static int buttonClickId, throwCardId, cardDealId, coinCollectId, handComingId, hukumOpenId, userTurnId;
    /**
     * Stream ID returned by the latest playLoseSound call, which SoundPool uses to address that
     * playing stream.
     */
    public int loseStreamId;
    
    public int winStreamId;
    
    @SuppressLint("StaticFieldLeak")
    public static SoundManager instance = null;

	public boolean muted = false;

    /**
     * Runs posted playback on the MusicInitialize thread rather than on the caller's thread.
     */
    public Handler handler;

    public static SoundManager getInstance(){
    	if (instance == null)
    		instance = new SoundManager(null);    		
      return instance;
    }

    public static int winSoundId;
    public static int loseSoundId;
    
    public static SoundManager initialize(Context context) {
        // An instance made by getInstance before any context came has no sounds: it is replaced.
        if (instance == null || appContext == null)
        	instance = new SoundManager(context);
        AudioManager mgr = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        float streamVolume = 0, streamMax = 0;
		if(mgr != null) {
			streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			streamMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		} 
        // For example, a music volume of 9 out of a maximum of 15 gives 0.6.
        volume = streamVolume / streamMax;
        return instance;
    }


    public SoundManager(Context context){
    	appContext = context == null ? null : context.getApplicationContext();

        try {
            // Frees the pool left by an earlier instance before LoadSoundsTask builds a new one.
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        HandlerThread mThread = new HandlerThread("MusicInitialize",Thread.MIN_PRIORITY);
        mThread.start();
        handler = new Handler(mThread.getLooper());

        // Without a context (getInstance before initialize) no sound can be loaded.
        if (appContext != null)
            new LoadSoundsTask().execute();
    }

    /**
     * Builds the pool in the background, then loads the sounds on the main thread once it exists.
     */
    public static class LoadSoundsTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            initSoundPool();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // If no pool was built, it is built here but no sounds are loaded, so every ID stays
            // 0.
            if(soundPool != null) {
                // Only this load is guarded; a failure leaves buttonClickId at 0 while the other
                // loads still run.
                try {
                    buttonClickId = soundPool.load(appContext, R.raw.buttonclick, 1);
                }catch (Exception ex){
                    ex.printStackTrace();
                }

				cardDealId = soundPool.load(appContext, R.raw.carddealing, 1);
                throwCardId = soundPool.load(appContext, R.raw.throw_card, 1);
				hukumOpenId = soundPool.load(appContext, R.raw.hukumopen, 1);
				winSoundId = soundPool.load(appContext, R.raw.winsound, 1);
                loseSoundId = soundPool.load(appContext, R.raw.lostsound, 1);
				coinCollectId = soundPool.load(appContext, R.raw.coincollect, 1);
                userTurnId = soundPool.load(appContext, R.raw.userturn, 1);
				handComingId = soundPool.load(appContext, R.raw.handcoming, 1);
            }else {
                initSoundPool();
            }
        }
    }

    public static void initSoundPool() {
        // Lollipop and later tag the pool as game sound effects; older versions use the music
        // stream. Both play up to 10 streams at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }else {
            soundPool = new SoundPool(10,AudioManager.STREAM_MUSIC,0);
        }
    }

	public static void  playHandComing()
	{
		 // Plays once (loop 0) at normal rate with priority 1, directly on the caller's thread,
		 // with no pool or sound-preference check.
		 soundPool.play(handComingId,volume,volume,1,0,1f);
	}
	public static void playHukumOpen()
	{
		soundPool.play(hukumOpenId,volume,volume,1,0,1f);
	}

    public static void playUserTurn() {
        soundPool.play(userTurnId,volume,volume,1,0,1);
    }

    public void playButtonClick(){
        Preference.isSoundEnabled();
        try {
            // Plays only when the pool exists and sound is enabled; the posted play runs later on
            // the handler thread, so this try does not catch its exceptions.
            if ((soundPool != null)&& Preference.isSoundEnabled())
                handler.post(() -> soundPool.play(buttonClickId, volume, volume, 1, 0, 1f));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void playCardDeal(){
        try {
            if ((soundPool != null) && Preference.isSoundEnabled()) {
                handler.post(() -> soundPool.play(cardDealId, volume, volume, 1, 0, 1f));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    public  void playLoseSound(){
        // Unlike the posted methods, this plays directly and ignores the sound preference.
        loseStreamId = soundPool.play(loseSoundId,volume,volume,1,0,1f);
    }

    public  void playWinSound(){

        winStreamId = soundPool.play(winSoundId,volume,volume,1,0,1f);
    }

    public void playCoinCollect(){
        try {
            if ((soundPool != null)&& Preference.isSoundEnabled())
                handler.post(() -> soundPool.play(coinCollectId, volume, volume, 1, 0, 1f));
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public void playThrowCard(){
        try {
            if ((soundPool != null)&& Preference.isSoundEnabled())
                    handler.post(() -> soundPool.play(throwCardId, volume, volume, 1, 0, 1f));
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

}
