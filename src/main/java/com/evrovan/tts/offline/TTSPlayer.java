/*
 * Runs offline text-to-speech on a native synthesizer: the init paths load a dictionary and a
 * voice model and start authentication, and play splits the text into sentences and prompt-sound
 * indexes. Play then starts a synthesis thread and, when playback is on, an audio task on a
 * one-thread executor. The workers send numbered messages to the handler, which turns them into
 * audio-state changes and listener callbacks. textQueue holds the original text of each request
 * and is polled once when playback ends, goes idle or fails. Calls need this order: an init with a
 * listener, a successful authentication callback, then play; play and synthesizerData stop the
 * running request first.
 */
package com.evrovan.tts.offline;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evrovan.speech.authentication.AuthenticationListener;
import com.evrovan.speech.authentication.AuthenticationManager;
import com.evrovan.tts.offline.util.PromptMatcher;
import com.evrovan.tts.offline.util.Logger;
import com.evrovan.tts.offline.listener.TTSPlayerListener;
import com.evrovan.tts.offline.synthesis.AudioThread;
import com.evrovan.tts.offline.synthesis.SynthesisThread;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Passes itself to the authentication manager in every init path, so that manager's callbacks set
 * the authenticated flag that gates play and synthesizerData.
 */
public class TTSPlayer
        implements AuthenticationListener {
    /**
     * setAudioState fires callbacks only when the state changes; play writes AUDIO_ON_HANDLING
     * directly, which fires nothing but makes the next PLAY, IDLE or COMPLETE message count as a
     * change.
     */
    private enum AudioState {
        AUDIO_ON_IDLE,
        AUDIO_ON_PAUSE,
        AUDIO_ON_PLAY,
        AUDIO_ON_HANDLING,
        AUDIO_ON_COMPLETE;
    }

    /**
     * The stream constants carry the same values as the android.media.AudioManager stream types,
     * and the chosen one is handed to each new AudioThread.
     */
    public static final int STREAM_ALARM = 4;

    public static final int STREAM_DTMF = 8;

    public static final int STREAM_MUSIC = 3;

    public static final int STREAM_NOTIFICATION = 5;

    public static final int STREAM_RING = 2;

    public static final int STREAM_SYSTEM = 1;

    public static final int STREAM_VOICE_CALL = 0;

    private Handler audioTaskHandler;

    private Handler syncHandler;

    private AuthenticationManager authenticator;

    private Context context;

    private String soundDir;

    /**
     * 3 is STREAM_MUSIC; the six-argument init overwrites it, while the five-argument overloads
     * pass the current value back in.
     */
    private int streamType = 3;

    /**
     * Holds the total time carried by the synthesis-end message and is passed on to onSynEnd.
     */
    public Float sumTime = 0.0F;

    private BufferedWriter logWriter = null;
    private boolean logEnabled = false;
    private boolean authenticated = false;
    private PromptMatcher promptMatcher = new PromptMatcher();
    private ConcurrentHashMap<String, Integer> modelIndexes = new ConcurrentHashMap();

    private boolean started = false;
    /**
     * Atomic because the handler thread writes it while pause and resume read it from the caller's
     * thread.
     */
    private final AtomicReference<AudioState> audioState = new AtomicReference(AudioState.AUDIO_ON_IDLE);
    private SynthesizerJNI synthesizer = null;
    private SynthesisThread synthThread = null;
    private AudioThread audioThread = null;
    private Future<?> audioTask = null;

    /**
     * Every write happens while holding synthEndLock: the handler sets it on message 17 and clears
     * it on 16, and stop clears it.
     */
    public volatile Boolean mSynthEnd = false;
    private final Object synthEndLock = new Object();
    /**
     * stop clears WavQueue only after both workers have ended.
     */
    public Queue<byte[]> WavQueue = new ConcurrentLinkedQueue();
    /**
     * Gets one entry per play or synthesizerData call; setAudioState polls it on COMPLETE or IDLE
     * to hand the finished text to onEnd.
     */
    public LinkedBlockingQueue<String> textQueue = new LinkedBlockingQueue();
    private TTSPlayerListener listener = null;

    /**
     * Holds splitText output, mixing String sentences with Integer sound indexes; synthesizerData
     * instead stores the whole text as one String.
     */
    private List<Object> inputTexts = null;

    /**
     * Created only by an init path, and only once; play submits the audio task to it, so playback
     * needs a prior successful init.
     */
    private ExecutorService executor = null;
    /**
     * speed, volume, reverbVolume and mulPitch keep what the setters last accepted, but their
     * getters read the native values instead.
     */
    private int speed = 0;
    private int volume = 9;

    private float reverbVolume = 0;
    private int mulPitch = 0;
    private float addPitch = 0.0F;

    private boolean ifPlay = true;
    /**
     * When set false through setreleaseSuccess, play still stops the current request but starts
     * nothing new.
     */
    private boolean releaseSuccess = true;

    /**
     * Sorted prompt-sound names without their four-character extension; a position in this list is
     * the Integer stored in inputTexts and read by readAssetsData.
     */
    List<String> sounds = new ArrayList();
    Set<Character> punctuations = new HashSet();

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the player, which must have one; every message below runs on that thread.
     */
    private Handler handler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Codes not listed fall through to default and are ignored.
                    switch(msg.what) {
                        default:
                            break;
                        case 17:
                            Logger.info("sogoutts", "syn end");
                            // The lock makes the flag and sumTime change together with the
                            // onSynEnd call, as seen by stop, which clears the flag under the same
                            // lock.
                            synchronized (TTSPlayer.this.synthEndLock) {
                                TTSPlayer.this.mSynthEnd = Boolean.valueOf(true);
                                TTSPlayer.this.sumTime = (Float)msg.obj;
                                TTSPlayer.this.listener.onSynEnd(TTSPlayer.this.sumTime);
                                Logger.debug("xushizhang", "seg end");
                            }
                            break;
                        case 16:
                            synchronized (TTSPlayer.this.synthEndLock) {
                                TTSPlayer.this.mSynthEnd = Boolean.valueOf(false);
                            }
                            break;
                        // Codes 1 and 4 both map to PLAY, so onStart fires only on the first of
                        // them after a different state.
                        case 1:
                        case 4:
                            TTSPlayer.this.setAudioState(TTSPlayer.AudioState.AUDIO_ON_PLAY);
                            break;
                        case 2:
                            TTSPlayer.this.setAudioState(TTSPlayer.AudioState.AUDIO_ON_PAUSE);
                            break;
                        case 3:
                            TTSPlayer.this.setAudioState(TTSPlayer.AudioState.AUDIO_ON_IDLE);
                            break;
                        case 9:
                            TTSPlayer.this.setAudioState(TTSPlayer.AudioState.AUDIO_ON_COMPLETE);
                            break;
                        case 8:
                            TTSPlayer.this.handleProgress(msg.obj);
                            break;
                        case 18:
                            byte[] pcm = (byte[])msg.obj;
                            break;
                        // Error codes arrive in arg1 from postError; the request is reported and
                        // then stopped on the handler thread.
                        case 0:
                            TTSPlayer.this.reportError(msg.arg1);
                            TTSPlayer.this.stop();
                    }
                }
            };
    private SimpleDateFormat dateFormat;

    /**
     * Each player shares the one synthesizer returned by getInstance, so model selection and voice
     * settings affect every player.
     */
    public TTSPlayer() {
        this.synthesizer = SynthesizerJNI.getInstance();
        this.logWriter = null;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
    }

    // Splits the text into sentences; when a sound directory is set, matched prompt-sound
    // names are replaced by their index in the sound list.
    private List<Object> splitText(String text) {
        // Null or empty text returns null, and play treats null as nothing to speak.
        if ((text == null) || (text.length() <= 0)) {
            return null;
        }
        List list = new ArrayList();
        if (!TextUtils.isEmpty(this.soundDir)) {
            int prev = 0;
            int pos = 0;
            // Asks the matcher about every suffix text.substring(pos), one character at a time,
            // and uses the first result as an index into sounds.
            while (pos < text.length()) {
                String subStr = text.substring(pos);
                List it = this.promptMatcher.findMatches(subStr);
                if (it.size() > 0) {
                    // Example: if the matcher returns [0] at position 3 of "Hi!ding ok" and
                    // sounds[0] is "ding", then "Hi!" yields "Hi", index 0 is added, pos and prev
                    // jump to 7, and the tail " ok" later yields "ok".
                    String needStr = text.substring(prev, pos);
                    // Inside brackets the '|' is a literal, so text also splits on '|' as well as
                    // on full- and half-width ? and !, CR and LF; periods and commas do not split.
                    String[] arrayOfString1 = needStr.split("[？|?|！|!|\r|\n]");
                    for (String sr : arrayOfString1) {
                        sr = sr.trim();
                        if (sr.length() > 0) {
                            list.add(sr);
                        }
                    }
                    list.add(new Integer(((Integer)it.get(0)).intValue()));

                    Logger.debug("xushizhang", "tishiyin loc " + pos + " name: " + (String)this.sounds.get(((Integer)it.get(0)).intValue()));
                    pos += ((String)this.sounds.get(((Integer)it.get(0)).intValue())).length();
                    prev = pos;
                } else {
                    pos++;
                }
            }
            // Text after the last matched sound, or all of it if none matched, is split the same
            // way.
            String lastStr = text.substring(prev);
            String[] arrayOfString2 = lastStr.split("[？|?|！|!|\r|\n]");
            int i = 0; for (int j = arrayOfString2.length; i < j; i++) {
                String sr = arrayOfString2[i];
                sr = sr.trim();
                if (sr.length() > 0) {
                    list.add(sr);
                }
            }
        } else {
            String[] arrayOfString3 = text.split("[？|?|！|!|\r|\n]");
            int k = 0; for (int m = arrayOfString3.length; k < m; k++) {
                String sr = arrayOfString3[k];
                sr = sr.trim();
                if (sr.length() > 0) {
                    list.add(sr);
                }
            }
        }
        return list;
    }

    private void reportError(int errorCode) {
        if (this.listener != null) {
            // With no listener nothing is reported; otherwise the IDLE change can already poll
            // textQueue for onEnd, and for code 3 a second entry is polled and only logged.
            setAudioState(AudioState.AUDIO_ON_IDLE);
            this.listener.onError(errorCode);
            try
            {
                if (errorCode == 3) {
                    String tempStr = (String)this.textQueue.poll();
                    Log.e("sogoutts", "tempStr is " + tempStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setAudioState(AudioState arg)
    {
        // Repeated states are dropped, so a listener gets one callback per real change.
        if (arg == this.audioState.get()) {
            return;
        }
        writeLog("ttsplayer receive audio state " + arg.toString());
        this.audioState.set(arg);
        switch(arg) {
            case AUDIO_ON_COMPLETE:
                // COMPLETE and IDLE both report the oldest queued text, or an empty string if the
                // queue is empty, so each finished or aborted request uses up one entry.
                String tempStr = (String)this.textQueue.poll();
                if (tempStr == null) {
                    tempStr = "";
                }
                writeLog("call on End " + tempStr);
                this.listener.onEnd(tempStr);
                break;
            case AUDIO_ON_IDLE:
                String tempStrr = (String)this.textQueue.poll();
                if (tempStrr == null) {
                    tempStrr = "";
                }
                writeLog("call on End " + tempStrr);
                this.listener.onEnd(tempStrr);
                break;
            case AUDIO_ON_PLAY:
                writeLog("call on Start");
                this.listener.onStart();
                break;
            case AUDIO_ON_PAUSE:
                this.listener.onPause();
        }
    }

    private void handleProgress(Object message) {
        this.listener.onSpeakProgress((Float)message);
    }

    /**
     * Errors go through the handler rather than straight to the listener, so reporting and the
     * stop that follows run on the handler thread.
     */
    private void postError(int errorCode) {
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage(0);
            msg.arg1 = errorCode;
            msg.sendToTarget();
        }
    }

    public int addEcho(float delay, float decay) {
        return SynthesizerJNI.addEcho(delay, decay);
    }

    /**
     * soundDir is stored before the listing is checked, so a bad directory still turns on sound
     * matching in splitText.
     */
    public boolean addSound(String dir) {
        if ((dir == null) || (dir.equals(""))) {
            return false;
        }
        this.soundDir = dir;

        File file = new File(dir);
        File[] files = file.listFiles();
        if (files == null) {
            return false;
        }

        // Repeated calls append to sounds without clearing it, then re-sort and pass the whole
        // list to the matcher.
        for (File filelist : files)
            if (filelist.isFile()) {
                String filename = filelist.getName();
                Logger.debug("offline_tts", "filename++++" + filename.substring(0, filename.length() - 4));
                this.sounds.add(filename.substring(0, filename.length() - 4));
            }
        Collections.sort(this.sounds);
        this.promptMatcher.setSounds(this.sounds);
        return true;
    }

    public int addWord(String dict) {
        return SynthesizerJNI.addWord(dict);
    }

    public int buildDict() {
        return SynthesizerJNI.buildDict();
    }

    public int clearUserDict() {
        return SynthesizerJNI.clearUserDict();
    }

    public float getAddPitch() {
        return this.addPitch;
    }

    public SndInfo getCurrentModelInformation() {
        // The model information is parsed as JSON; on any parse failure the fields read so far
        // stay set and the rest keep SndInfo's defaults.
        String modelInfo = SynthesizerJNI.getCurrentModelInformation();
        SndInfo sndinfo = new SndInfo();
        try {
            JSONObject jb = new JSONObject(modelInfo);
            sndinfo.setName(jb.getString("name"));
            sndinfo.setId(jb.getString("id"));
            sndinfo.setVersion(jb.getString("version"));
            sndinfo.setDescription(jb.getString("description"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sndinfo;
    }

    public boolean getIfPlay() { return this.ifPlay; }

    public List<Object> getInputTexts()
    {
        return this.inputTexts;
    }

    public int getModelIdx() {
        return SynthesizerJNI.getModelIdx();
    }

    public int getMulPitch() {
        return SynthesizerJNI.getMulPitch();
    }

    public float getReverbVolume()
    {
        return SynthesizerJNI.getReverbVolume();
    }

    public List<String> getSounds() {
        return this.sounds;
    }

    public int getSpeed() {
        return SynthesizerJNI.getSpeed();
    }

    public int getStreamType() {
        return this.streamType;
    }
    public float getVolume() {
        return SynthesizerJNI.getVolume();
    }

    public int init(Context applicationContext, String libPath, String dictFileName, String sndFileName, TTSPlayerListener listener) {
        return init(applicationContext, libPath, dictFileName, sndFileName, listener, this.streamType);
    }

    public int init(Context applicationContext, String libPath, String dictFileName, String sndFileName, TTSPlayerListener listener, int streamType) {
        // modelIndexes caches the native model index per snd file name.
        if (this.modelIndexes == null) {
            this.modelIndexes = new ConcurrentHashMap();
        }
        int modelsize = this.modelIndexes.size();
        // A model that is already loaded is only switched to, and its index is returned without
        // checking the arguments, replacing the listener or authenticating again.
        if (this.modelIndexes.containsKey(sndFileName)) {
            this.synthesizer.setModelIdx(((Integer)this.modelIndexes.get(sndFileName)).intValue());
            return ((Integer)this.modelIndexes.get(sndFileName)).intValue();
        }
        if ((applicationContext == null) || (libPath == null) || (listener == null)) {
            postError(1);
            return -1;
        }
        this.listener = listener;
        this.streamType = streamType;
        this.context = applicationContext;
        this.authenticator = AuthenticationManager.create(this, applicationContext);
        this.authenticator.authenticate(applicationContext);

        // An empty libPath means the app's native library directory.
        if ("".equals(libPath)) {
            libPath = applicationContext.getApplicationInfo().nativeLibraryDir;
        }

        writeLog(libPath);
        long t1 = System.currentTimeMillis();
        // Paths are joined by plain concatenation, so libPath needs a trailing separator; for
        // example "/data/tts/" with a null dictFileName gives "/data/tts/dict.dat".
        int ret = this.synthesizer.init(libPath + (TextUtils.isEmpty(dictFileName) ? "dict.dat" : dictFileName), libPath + (TextUtils.isEmpty(sndFileName) ? "snd.dat" : sndFileName));

        // A negative index is returned to the caller and also posted as error 1; it is not cached.
        if (ret < 0) {
            postError(1);
        } else {
            Log.d("xq", "sndName:" + sndFileName + " index:" + ret);
            this.modelIndexes.put(sndFileName, Integer.valueOf(ret));
            long t2 = System.currentTimeMillis() - t1;
            writeLog("initial finish, cost time " + t2 / 1000.0D);
            if (this.executor == null) {
                this.executor = Executors.newFixedThreadPool(1);
            }
        }
        return ret;
    }

    public int initFromAssets(Context context, TTSPlayerListener listener, String dictFileName, String sndFileName) {
        // Without a listener, no authentication or executor setup happens, but the model is still
        // loaded; context must not be null because getAssets is called on it.
        if (listener != null) {
            this.listener = listener;
            this.context = context;
            this.authenticator = AuthenticationManager.create(this, context);
            this.authenticator.authenticate(context);
            if (this.executor == null) {
                this.executor = Executors.newFixedThreadPool(1);
            }
        }
        AssetManager assetManager = context.getAssets();
        return SynthesizerJNI.initFromAsset(assetManager, TextUtils.isEmpty(dictFileName) ? "dict.dat" : dictFileName, TextUtils.isEmpty(sndFileName) ? "snd.dat" : sndFileName);
    }

    public int initSingleModel(Context applicationContext, String libPath, String dictFileName, String sndFileName, TTSPlayerListener listener) {
        return init(applicationContext, libPath, dictFileName, sndFileName, listener, this.streamType);
    }

    public int initSingleModel(Context applicationContext, String libPath, String dictFileName, String sndFileName, TTSPlayerListener listener, int streamType) {
        return init(applicationContext, libPath, dictFileName, sndFileName, listener, streamType);
    }

    public int initSingleModelFromAssets(Context context, TTSPlayerListener listener, String dictFileName, String sndFileName) {
        if (TextUtils.isEmpty(sndFileName)) {
            return -1;
        }

        if (listener != null) {
            this.listener = listener;
            this.context = context;
            this.authenticator = AuthenticationManager.create(this, context);
            this.authenticator.authenticate(context);
            if (this.executor == null) {
                this.executor = Executors.newFixedThreadPool(1);
            }
        }

        AssetManager assetManager = context.getAssets();
        // A name with no '/' is loaded as an asset; a name with a '/' is read as a file path,
        // while the dictionary still comes from assets.
        if (!sndFileName.contains("/")) {
            return SynthesizerJNI.initFromAsset(assetManager, TextUtils.isEmpty(dictFileName) ? "dict.dat" : dictFileName, sndFileName);
        }
        return SynthesizerJNI.initDictFromAssetModelFromFile(assetManager, TextUtils.isEmpty(dictFileName) ? "dict.dat" : dictFileName, sndFileName);
    }

    @Override
    public void onAuthenticationError(int errCode, String errMsg)
    {
        Log.e("sogoutts", "onAuthenticationError " + errCode + "  msg:" + errMsg);
        this.authenticated = false;
    }

    @Override
    public void onAuthenticationSucceed() {
        this.authenticated = true;
    }

    /**
     * Closes any earlier writer before opening the new file; the result is true whenever the field
     * holds a writer.
     */
    public boolean outputLog(String file) {
        Logger.info("sogoutts", "write log file: " + file);
        try {
            if (this.logWriter != null) {
                this.logWriter.flush();
                this.logWriter.close();
            }
            this.logWriter = new BufferedWriter(new FileWriter(file));
        } catch (Exception e) {
            Logger.info("sogoutts", "initial log writer error: file name : " + file + " error: " + e);
        }
        return (this.logWriter != null);
    }

    /**
     * Has an effect only while playing and with an audio thread present.
     */
    public void pause() {
        if (this.audioState.get() == AudioState.AUDIO_ON_PLAY)
            if (this.audioThread != null)
                this.audioThread.pausePlaying();
    }

    public void play(String text, String name)
    {
        // Any running request is stopped first, even if the call then returns early because
        // authentication has not succeeded.
        stop();

        if (!this.authenticated) {
            return;
        }

        if (this.releaseSuccess == true)
        {
            this.inputTexts = splitText(text);
            if ((this.inputTexts == null) || (this.inputTexts.size() <= 0)) {
                return;
            }
            // The original, unsplit text is queued so that onEnd can return it.
            if (!this.textQueue.add(text)) {
                Log.e("sogoutts", "textQueue cannot add string successfully!");
                return;
            }

            this.audioState.set(AudioState.AUDIO_ON_HANDLING);
            // With ifPlay false only synthesis runs and nothing is played.
            if (this.ifPlay) {
                this.audioThread = new AudioThread(this, this.handler, this.streamType);
                this.audioTask = this.executor.submit(this.audioThread);
            }
            this.synthThread = new SynthesisThread(this, this.handler, this.synthesizer);
            this.synthThread.start();
        }
    }

    public byte[] readAssetsData(int i) {
        // Joins soundDir, the sound name and ".pcm" by concatenation, so the directory passed to
        // addSound needs a trailing separator.
        String path = this.soundDir + (String)this.sounds.get(i) + ".pcm";
        try
        {
            FileInputStream stream = new FileInputStream(path);
            // The buffer is sized from available() and filled by a single read; an IOException
            // comes out as an unchecked RuntimeException.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return buffer;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unlike stop, this does not wait for the workers; shutdownNow interrupts the executor's
     * running task, and pending handler messages are dropped so no callback comes later.
     */
    public void release() {
        if (this.audioThread != null) {
            this.audioThread.stopPlaying();
            this.audioThread.release();
            this.audioThread = null;
        }
        if (this.synthThread != null) {
            this.synthThread.stopSynthesis();
            this.synthThread.release();
            this.synthThread = null;
        }
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor = null;
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    public void releaseOtherModels() {
        try {
            if ((this.modelIndexes != null) && (this.modelIndexes.size() > 0)) {
                // Keeps only the cache entry for the model that is active now, so a later init of
                // a released model loads it again.
                int index2 = SynthesizerJNI.getModelIdx();
                String key = "";
                for (Map.Entry entry : this.modelIndexes.entrySet()) {
                    if (((Integer)entry.getValue()).intValue() == index2)
                        key = (String)entry.getKey();
                }
                this.modelIndexes.clear();
                this.modelIndexes.put(key, Integer.valueOf(index2));
            }
            SynthesizerJNI.releaseOtherModels();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", "e.getmessage " + e.getMessage());
        }
    }

    public int resetEcho()
    {
        return SynthesizerJNI.resetEcho();
    }

    /**
     * Resumes by submitting the same AudioThread object to the executor again; this works only in
     * the PAUSE state.
     */
    public void resume() {
        if (this.audioState.get() == AudioState.AUDIO_ON_PAUSE)
            if (this.audioThread != null)
                this.audioTask = this.executor.submit(this.audioThread);
    }

    public void setAddPitch(float addp) {
        this.addPitch = addp;
        this.synthesizer.setAddPitch(this.addPitch);
    }

    public void setAudioTaskHandler(Handler handler) {
        this.audioTaskHandler = handler;
    }

    public void setIfPlay(boolean play)
    {
        this.ifPlay = play;
    }

    public void setInputTexts(List<Object> texts) {
        this.inputTexts = texts;
    }

    public int setModelIdx(int idx) {
        return SynthesizerJNI.setModelIdx(idx);
    }

    /**
     * The value is stored even when it is outside -5..5, but only values in range reach the
     * synthesizer.
     */
    public void setMulPitch(int mulp) {
        this.mulPitch = mulp;
        if ((this.mulPitch < -5) || (this.mulPitch > 5)) {
            return;
        }
        this.synthesizer.setMulPitch(this.mulPitch);
    }

    public void setReverbVolume(float volume)
    {
        this.reverbVolume = volume;
        // Negative values are stored but not passed on.
        if (this.reverbVolume < 0) {
            return;
        }
        this.synthesizer.setReverbVolume(this.reverbVolume);
    }

    public void setSpeed(int speed) {
        // An out-of-range speed keeps the previous accepted value, and that value is still sent to
        // the synthesizer.
        if ((speed >= -5) && (speed <= 5)) {
            this.speed = speed;
        }
        this.synthesizer.setSpeed(this.speed);
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setSyncHandler(Handler handler) {
        this.syncHandler = handler;
    }

    public void setVolume(int volume) {
        this.volume = volume;
        // Only 0..9 is passed on; the field keeps whatever was given.
        if ((this.volume < 0) || (this.volume > 9)) {
            return;
        }
        this.synthesizer.setVolume(this.volume);
    }

    public void setWriteLog(boolean enable) {
        this.logEnabled = enable;
    }

    public void setreleaseSuccess(boolean releaseFlag)
    {
        this.releaseSuccess = releaseFlag;
    }

    /**
     * Stop is signalled to both threads before either is joined. The synthesis thread is joined
     * first, then the audio task that the executor runs is waited for. The queues are cleared only
     * after both have ended, so no running thread refills them.
     * textQueue and the audio state are left alone.
     */
    public void stop()
    {
        writeLog("stop begin");

        if (this.audioThread != null) {
            this.audioThread.stopPlaying();
        }
        writeLog("audio thread stopped");
        synchronized (this.synthEndLock) {
            this.mSynthEnd = Boolean.valueOf(false);
        }
        if (this.synthThread != null) {
            this.synthThread.stopSynthesis();
        }
        writeLog("synth thread stopped");
        // Any exception while joining is swallowed, so the cleanup below always runs, even if a
        // worker failed.
        try {
            if (this.synthThread != null) {
                this.synthThread.join();
                // The sync handler is dropped along with the synthesis thread and must be set
                // again for the next request.
                this.syncHandler = null;
                this.synthThread = null;
                Logger.debug("stoptts", "msync join");
            }
            writeLog("syn thread join");
            if (this.audioThread != null) {
                // Blocks until the audio runnable returns, not just until the cancel request is
                // sent.
                this.audioTask.get();
                this.audioThread = null;
                Logger.debug("stoptts", "maudio join");
            }
            writeLog("audio thread join");
        }
        catch (Exception ignored)
        {
        }

        writeLog("wait for audio and syn threads stop");
        this.WavQueue.clear();
        if (this.inputTexts != null) {
            this.inputTexts.clear();
        }
        writeLog("stop over");
    }

    public void synthesizerData(String text)
    {
        // Synthesizes without creating an audio task, so no playback-state messages come from a
        // player.
        stop();

        if (!this.authenticated) {
            return;
        }
        this.textQueue.add(text);
        // The text is not split, so prompt-sound names are not replaced and releaseSuccess is not
        // checked.
        this.inputTexts = new ArrayList();
        this.inputTexts.add(text);
        this.synthThread = new SynthesisThread(this, this.handler, this.synthesizer);
        this.synthThread.start();
    }

    /**
     * Does the same as writeLog(String) but for a number.
     */
    public void writeLog(int num) {
        String str = Integer.toString(num);
        if (this.logEnabled) {
            Logger.info("sogoutts", this.dateFormat.format(new Date()) + " : " + str);
            if (this.logWriter != null)
                try {
                    this.logWriter.write(this.dateFormat.format(new Date()) + " : " + str);
                    this.logWriter.newLine();
                    this.logWriter.flush();
                    Logger.info("sogoutts", "write log: " + str);
                } catch (Exception e) {
                    Logger.info("sogoutts", "write log error: " + e);
                }
        }
    }

    public void writeLog(String str)
    {
        // Nothing is logged unless setWriteLog(true) was called; each line goes to the logger and,
        // if a file is open, is written with a timestamp and flushed right away.
        if (this.logEnabled) {
            Logger.info("sogoutts", this.dateFormat.format(new Date()) + " : " + str);
            if (this.logWriter != null)
                try {
                    this.logWriter.write(this.dateFormat.format(new Date()) + " : " + str);
                    this.logWriter.newLine();
                    this.logWriter.flush();
                    Logger.info("sogoutts", "write log: " + str);
                } catch (Exception e) {
                    Logger.info("sogoutts", "write log error: " + e);
                }
        }
    }
}
