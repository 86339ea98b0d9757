/*
 * Speaks text through a TTSSession, fed from a bounded queue that one daemon worker thread drains.
 * startSpeak enqueues phrases from any thread. The worker first checks and copies the voice files
 * and creates the session, then takes one phrase at a time, skipping stale or muted ones, and
 * stays busy until onPlayCompleted or stopSpeak clears the flag. init must run before anything is
 * spoken, because it builds the listener and starts the worker. clean stops playback, ends the
 * worker and empties the queue so that a later init starts fresh; isBusy, isExit, volume and
 * ttsSession are shared between callers and the worker.
 */
package com.talrirex.minenavi.tts;

import android.content.Context;

import com.talrirex.minenavi.MineNaviMain;
import com.eltanix.sdk.api.TTSListener;
import com.eltanix.sdk.api.TTSSession;
import com.eltanix.sdk.common.PTTSParam;
import com.eltanix.sdk.util.AssetsUtils;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class TTSProvider {
    private static volatile TTSProvider ttsProvider;
    //TTS语音队列
    private ArrayBlockingQueue<TTSSoundBean> voice_queue = new ArrayBlockingQueue<TTSSoundBean>(4);
    private Context context;
    /**
     * Null until the worker's checkTTS runs, so setVolume and stopPlay copy it to a local and
     * check for null before using it.
     */
    private volatile TTSSession ttsSession;
    /**
     * The worker compares this with Thread.currentThread on each pass, so a worker replaced by a
     * later startUp leaves its loop.
     */
    private volatile Thread thread = null;
    private ReentrantLock voiceLock = new ReentrantLock();
    private boolean initializationCompletion = false;
    //设置静音
    private boolean isMute = false;
    public final int SETTING_MEDIA_VOLUME_STANDARD = 0;
    public final int SETTING_MEDIA_VOLUME_SONORITY = 2;
    public final int SETTING_MEDIA_VOLUME_RESONANT = 3;
    /**
     * Set by the worker before startTTS, and cleared by onPlayCompleted, stopSpeak and worker
     * errors. While it is true, nothing is taken from the queue.
     */
    private volatile boolean isBusy = false;
    private volatile boolean isExit = false;
    // Volume applied when the session is created; 1.2 matches setVolume(6).
    private volatile float volume = 1.2f;
    /**
     * Passed with each setTTSInited call in init and clean.
     */
    private final String TTSInitedKey = "IF3nvOElTQHyR9rzisDpKKfeX5mPJDav";
    private TTSListener iTtsListener;

    public static TTSProvider getInstance(){
        if (ttsProvider == null){
            synchronized (TTSProvider.class){
                if (ttsProvider == null){
                    ttsProvider = new TTSProvider();
                }
            }
        }
        return ttsProvider;
    }


    private TTSProvider(){}

    public void init(Context context){
        this.context = context;
        // The listener and worker thread are created on the first init after start or clean. Later
        // calls only replace the context and report TTS as inited again.
        if (!initializationCompletion){
            iTtsListener = new TTSListener() {
                @Override
                public void onTTSState(int i, String s) {

                }

                @Override
                public void onPlayCompleted() {
                    // Clearing the flag is what lets the worker take the next phrase; the other
                    // callbacks do nothing.
                    isBusy = false;
                }

                @Override
                public void onPlayInterrupted() {

                }

                @Override
                public void onPlayBegin() {

                }

                @Override
                public void onProgressReturn(int beginPos, int endPos, int curPos, String TTSText) {

                }

                @Override
                public void onAudioData(byte[] audioData, int dataLen) {

                }
            };
            // startUp returns at once and the session is created later on the worker thread, so
            // phrases queued right after init wait for checkTTS, and non-must-read ones older than
            // 4 seconds by then are dropped.
            this.startUp();
        }
        initializationCompletion = true;
        MineNaviMain.getInstance().setTTSInited(true, TTSInitedKey);
    }

    /**
     * 设置音量，范围（0-10）
     * @param value
     */
    public void setVolume(int value) {
        if (value < 0) value = 0;
        if (value > 10) value = 10;
        // Clamps to 0–10, then maps onto 0.0–2.0; for example, 5 gives 1.0. ttsSession exists only
        // after the worker thread has run checkTTS, which then applies the stored volume.
        float mVolume = value * 2.0f / 10.0f;
        volume = mVolume;
        TTSSession session = ttsSession;
        if (session != null) {
            session.setTTSParameter(PTTSParam.PTTS_PARAM_VOLUME, mVolume);
        }
    }

    /**
     * 设置静音
     * @param param
     */
    public void setMute(boolean param){
        isMute = param;
    }

    /**
     * 停止播放
     */
    public void stopSpeak(){
        // stopTTS runs before the flag is cleared; in the other order, the worker could start the
        // next phrase and then have it cut off.
        stopPlay();
        isBusy = false;
    }

    /**
     * 开始播放
     * @param params
     */
    public void startSpeak(String params){
        // offer drops the new phrase when the queue already holds 4; the lock only orders the
        // startSpeak and getVoiceSize callers, not the worker's poll.
        try {
            voiceLock.lock();
            TTSSoundBean ttsSoundBean = new TTSSoundBean(params);
            voice_queue.offer(ttsSoundBean);
        }finally {
            voiceLock.unlock();
        }
    }


    /**
     * 开始播放
     * @param params
     * @param isMustRead 是否必须朗读
     */
    public void startSpeak(String params, boolean isMustRead){
        try {
            voiceLock.lock();
            TTSSoundBean ttsSoundBean = new TTSSoundBean(params);
            // Must-read phrases are exempt from the worker's 4-second staleness check.
            ttsSoundBean.setMustRead(isMustRead);
            voice_queue.offer(ttsSoundBean);
        }finally {
            voiceLock.unlock();
        }
    }

    /**
     * TTS 是否正在播放语音
     * @return true 正在播放，false 空闲
     */
    public boolean isTtsPlaying(){
        // True from just before the worker calls startTTS until onPlayCompleted or stopSpeak;
        // queued phrases do not count.
        return isBusy;
    }


    /**
     * The worker is interrupted out of its poll and then sees isExit. initializationCompletion is
     * cleared, so a later init starts a new thread.
     */
    public void clean(){
        stopPlay();
        isExit = true;
        initializationCompletion = false;
        // The interrupt makes the worker's pending poll throw InterruptedException, which its
        // inner catch absorbs before the loop checks isExit and breaks.
        if (thread != null) thread.interrupt();
        // Pending phrases are discarded so that a later init does not speak them.
        voice_queue.clear();
        MineNaviMain.getInstance().setTTSInited(false, TTSInitedKey);
    }
    /**
     * 声音实体类
     */
    class TTSSoundBean {
        /**
         * 语音内容
         */
        private String soundStr;
        /**
         * 语音调用时间
         */
        private long time;
        /**
         *是否必须朗读
         */
        private boolean isMustRead = false;

        protected TTSSoundBean() {
        }

        protected TTSSoundBean(String str) {
            soundStr = str;
            time = System.currentTimeMillis();
        }

        public boolean isMustRead() {
            return isMustRead;
        }

        protected void setMustRead(boolean mustRead) {
            isMustRead = mustRead;
        }

        protected String getSoundStr() {
            return soundStr;
        }

        protected void setSoundStr(String s) {
            soundStr = s;
        }

        protected long getTime() {
            return time;
        }

        protected void setTime(long t) {
            time = t;
        }
    }

    /**
     * 检查克隆tts语音文件到指定路径
     * @param context
     * @param path
     */
    private void checkTTS(Context context,String path){
        try {
            // The asset total is the sum of available() for each file under ptts, and it is
            // compared with the bytes found on disk under path.
            String[] files = context.getResources().getAssets().list("ptts");
            long size = 0;
            for (String fileName : files) {
                InputStream inputStream = context.getResources().getAssets().open("ptts" + "/" + fileName);
                size += inputStream.available();
                inputStream.close();
            }
            long sizeF = getFolderSize(new File(path));
            // A size mismatch or an empty asset total forces a fresh copy; for example, 0 bytes on
            // disk against a non-zero asset total copies everything.
            if (sizeF != size || size == 0) {
                AssetsUtils.copyAssetsFolder(context, "ptts", path);
            } else {
                MineNaviLog.i("TTS文件通过");
            }
        } catch (Exception e){
            // Any failure while listing or reading the assets falls back to copying the whole
            // folder.
            AssetsUtils.copyAssetsFolder(context, "ptts", path);
        }

        // The session is built whether or not the check passed, using the listener from init and
        // the files at path.
        ttsSession = TTSSession.createInstance(context, iTtsListener, path);
        // Rate and pitch are fixed here; only the volume can change later, through setVolume.
        ttsSession.setTTSParameter(PTTSParam.PTTS_PARAM_RATE, 1.1f);
        ttsSession.setTTSParameter(PTTSParam.PTTS_PARAM_PITCH, 1.0f);
        // Defaults to 1.2, which matches setVolume(6).
        ttsSession.setTTSParameter(PTTSParam.PTTS_PARAM_VOLUME, volume);
    }

    private void startPlay(String sayStr) {
        MineNaviLog.i("tts : " + sayStr);
        // Called only by the worker, after it sets isBusy, so ttsSession already exists.
        ttsSession.startTTS(sayStr);
    }

    private void stopPlay() {
        TTSSession session = ttsSession;
        if (session != null) {
            session.stopTTS();
        }
    }

    private TTSSoundBean takeVoiceData() throws InterruptedException {
        // Waits up to 86400 seconds for a phrase; the interrupt from clean ends the wait early.
        return voice_queue.poll(86400, TimeUnit.SECONDS);
    }

    private int getVoiceSize() {
        try {
            voiceLock.lock();
            return voice_queue.size();
        }finally {
            voiceLock.unlock();
        }
    }


    private void startUp(){
        // Resetting isExit here keeps a worker started after clean from stopping at once.
        isExit = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // File checking and session creation run on the worker thread, so init never
                    // blocks on the copy.
                    checkTTS(context, MineNaviMain.getInstance().path);
                    initVolume();
                    while (true) {
                        // Checked at the top of every pass, so an interrupted or replaced worker
                        // leaves here.
                        if (isExit || thread != Thread.currentThread()) break;
                        try {
                            if (!isBusy) {
                                TTSSoundBean ttsSoundBean = takeVoiceData();
                                // While muted, each phrase is still taken from the queue and then
                                // dropped without being spoken.
                                if (!isMute) {
                                    long nowTime = System.currentTimeMillis();
                                    if (isStringValid(ttsSoundBean.getSoundStr())) {
                                        // 非必读语音超过4秒未播放则丢弃
                                        if (!(ttsSoundBean.isMustRead()) && (nowTime - ttsSoundBean.getTime()) > 4000){
                                            // For example, a phrase queued at 1000 ms and taken at
                                            // 5500 ms is 4500 ms old, so it is skipped unless it
                                            // is must-read.
                                            continue;
                                        }
                                        // Set before startTTS so that the next pass takes no other
                                        // phrase before onPlayCompleted arrives.
                                        isBusy = true;
                                        startPlay(ttsSoundBean.getSoundStr());
                                    }
                                }
                            }
                        }catch (Throwable e){
                            e.printStackTrace();
                            // Any error while taking or starting a phrase clears the busy flag so
                            // that the loop can go on to the next phrase.
                            isBusy = false;
                        }
                    }
                } catch (Throwable throwable) {
                    try {

                        throwable.printStackTrace();
                    } catch (Throwable th1) {
                        MineNaviLog.e("Audio线程退出");
                        isBusy = false;
                        stopPlay();
                        throw th1;
                    }
                }

                // Reached after the loop breaks or after a failure in checkTTS is printed;
                // clearing the flag and stopping speech makes isTtsPlaying read false afterwards.
                MineNaviLog.e("Audio线程退出");
                isBusy = false;
                stopPlay();
            }
        }, "myAudioThread");
        // A daemon thread, so the worker does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private void initVolume(){
        try {
            adjustIncrease(SETTING_MEDIA_VOLUME_SONORITY);
            // Runs on each worker start, so a setMute(true) made before the worker gets here is
            // undone.
            setMute(false);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isStringValid(String a) {
        // Same rule as elsewhere in the search tips: null, blank or the trimmed text null is
        // invalid.
        return a != null && !a.trim().equals("") && !a.trim().equals("null");
    }

    /**
     * 递归求取文件夹大小
     * @param file
     * @return
     */
    private long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            // Sums file lengths recursively; when path is missing, listFiles gives null, the
            // resulting exception is caught, and the size so far, 0, is returned, which then
            // forces the asset copy.
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 字节单位转换 B KB MB GB TB
     * @param fileS
     * @return
     */
    private String getFormatSize(double fileS) {
        // Divides by 1024 at each step and uses the first unit whose value is under 1024, rounded
        // half-up to two places; for example, 1536 bytes gives 1.50KB.
        double kiloByte = fileS / 1024;
        if (kiloByte < 1) {
            return fileS + "Byte(s)";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    /**
     * @param type 音量类型
     * @return
     */
    private int adjustIncrease(int type) {
        int result = 0;
        return result;
    }
}
