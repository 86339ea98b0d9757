/*
 * Robolectric tests for the speech SDK, covering a default TTS session, the two solution classes,
 * WAV file writing and the recognition engine. The speech tests register a Recorder listener and
 * wait on its latches with await, which idles the main looper between short waits so callbacks
 * posted there can run. Each test checks one observable result: an audio byte count, begin and
 * completion events, an authentication error in the log, a file length, recorder state codes, or a
 * volume level.
 */
package com.eltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.eltanix.sdk.api.AIBSListener;
import com.eltanix.sdk.api.AIBSSession;
import com.eltanix.sdk.api.TTSListener;
import com.eltanix.sdk.api.TTSSession;
import com.eltanix.sdk.solution.TTSSolutionJ;
import com.eltanix.sdk.solution.TTSSolutionS;
import com.eltanix.sdk.util.WaveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechSessionTest {

    /** Records what a speech session reports. */
    static class Recorder implements TTSListener {
        /**
         * Released by status 100 from onTTSState. Other statuses are ignored.
         */
        final CountDownLatch inited = new CountDownLatch(1);
        final CountDownLatch completed = new CountDownLatch(1);
        /**
         * These fields are volatile so that values written on callback threads are visible to the
         * test thread.
         */
        volatile boolean begun;
        volatile int audioBytes;

        @Override
        public void onTTSState(int status, String errorString) {
            if (status == 100) {
                inited.countDown();
            }
        }

        @Override
        public void onPlayBegin() {
            begun = true;
        }

        @Override
        public void onAudioData(byte[] pcmData, int len) {
            audioBytes += len;
        }

        @Override
        public void onProgressReturn(int s_index, int e_index, int e_pos, String e_len) {
        }

        @Override
        public void onPlayCompleted() {
            completed.countDown();
        }

        @Override
        public void onPlayInterrupted() {
        }
    }

    /**
     * Runs up to 500 rounds of idling the main looper and then waiting 20 ms, about ten seconds in
     * all, before asserting that the latch reached zero. A timeout fails with a remaining count of
     * 1.
     */
    private static void await(CountDownLatch latch) throws InterruptedException {
        for (int i = 0; i < 500 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, latch.getCount());
    }

    @Test
    public void defaultPttsSessionSpeaksToTheAudioStageAndEnds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        TTSSession session = TTSSession.createInstance(context, recorder, context.getFilesDir().getPath());

        assertEquals(0, session.startTTS("前方路口左转"));
        await(recorder.completed);
        // The default session must deliver exactly 640 × 6 = 3840 PCM bytes before it completes.
        assertEquals(640 * 6, recorder.audioBytes);
    }

    @Test
    public void ejttsSolutionSpeaksAndReportsBeginAndCompletion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File resDir = context.getFilesDir();
        // An empty library file under tts is created before getInstance. The solution must still
        // reach status 100 on the inited latch.
        new File(resDir, "tts").mkdirs();
        new File(resDir, "tts/libZhangNan_CN.so").createNewFile();
        Recorder recorder = new Recorder();
        TTSSolutionJ solution = TTSSolutionJ.getInstance(context, resDir.getPath(), false);
        solution.setListener(recorder);
        await(recorder.inited);

        solution.startSpeak("前方路口左转");
        await(recorder.completed);
        assertTrue(recorder.begun);
    }

    @Test
    public void offlineSolutionIsRefusedByItsLicenceCheck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        TTSSolutionS solution = TTSSolutionS.getInstance(context, null, false);
        solution.setListener(recorder);

        solution.startSpeak("前方路口左转");
        // One idle of the main looper lets posted callbacks run before the test asserts that
        // playback never began.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(recorder.begun);
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sogoutts")) {
            // Refusal is detected from the log: the test looks for any error-level entry under
            // that tag whose message starts with onAuthenticationError.
            refused |= item.type == Log.ERROR && item.msg.startsWith("onAuthenticationError");
        }
        assertTrue(refused);
    }

    @Test
    public void waveCopyWritesOnlyTheBytesReadInTheLastChunk() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File pcm = new File(dir, "voice.pcm");
        File wave = new File(dir, "voice.wav");
        Files.write(pcm.toPath(), new byte[] {1, 2, 3});

        // A 3-byte PCM input must produce a 44-byte WAV header plus exactly those 3 bytes, so the
        // copy must write only the bytes read in the final, partial chunk.
        WaveUtils.copyWaveFile(pcm.getPath(), wave.getPath(), 16000, 2);
        assertEquals(44 + 3, wave.length());
    }

    @Test
    public void recognitionStartsAndStopsWithTheRecorder() throws Exception {
        final List<Integer> recorderStates = new ArrayList<>();
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch ended = new CountDownLatch(1);
        AIBSSession session = AIBSSession.createAIBSEngine(RuntimeEnvironment.getApplication(), new AIBSListener() {
            @Override
            public void onAIBSEngineCallback(int resultCode, long index, String resultText) {
                // Codes 257 to 259 are recorder states. Code 258 releases started, and any other
                // code in that range releases ended.
                if (resultCode >= 257 && resultCode <= 259) {
                    recorderStates.add(resultCode);
                    (resultCode == 258 ? started : ended).countDown();
                }
            }
        }, null);

        assertEquals(0, session.startAIBSEngine());
        await(started);
        session.stopAIBSEngine();
        await(ended);
        // Only 258 followed by 259 may be recorded, so a 257 callback or a repeated code fails the
        // test.
        assertEquals(Arrays.asList(258, 259), recorderStates);
    }

    @Test
    public void volumeLevelIsReadFromTheGivenOffset() {
        final List<Long> levels = new ArrayList<>();
        AIBSSession session = AIBSSession.createAIBSEngine(RuntimeEnvironment.getApplication(), new AIBSListener() {
            @Override
            public void onAIBSEngineCallback(int resultCode, long index, String resultText) {
                if (resultCode == 260) {
                    levels.add(index);
                }
            }
        }, null);

        // two bytes before the offset, then one sample of 200 (0x00C8, little-endian)
        session.processData(new byte[] {0x10, 0x27, (byte) 0xC8, 0x00}, 2, 2);
        // Exactly one level callback is expected, so the bytes before the offset must not produce
        // a second reading.
        assertEquals(Arrays.asList(200L), levels);
    }
}
