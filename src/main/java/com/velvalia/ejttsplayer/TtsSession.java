/*
 * Drives one native engine session. start requires the Cn library file, adds the En and Dm library
 * files when they exist, and initialises the engine. It then applies the caller's parameters, two
 * fixed ones and optional background audio, and stores the handle. synthesize registers three
 * callbacks on that handle and runs the synthesis. InputTextCallback serves the text bytes, while
 * OutputVoiceCallback and ProgressCallback pass audio and processed text ranges to
 * SynthResultHandler. When the handler answers false, the callback stops the session's synthesis.
 * stop stops synthesis and ends the session.
 */
package com.velvalia.ejttsplayer;

import com.velvalia.ejtts.ByteBuffer;
import com.velvalia.ejtts.ITTSInputTextProc;
import com.velvalia.ejtts.ITTSOutputVoiceProc;
import com.velvalia.ejtts.ITTSProgressProc;
import com.velvalia.ejtts.LongInt;
import com.velvalia.ejtts.TTSEngine;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

final class TtsSession {
    private static final String TAG = TtsSession.class.getSimpleName();

    /**
     * Returns 1 when the Cn library file is missing, 2 when initialisation fails, and 0 otherwise;
     * codes from the parameter and background-audio calls are not returned.
     */
    public static final int start(String appConfig, TtsSessionHandle outSession, HashMap<Integer, Long> aParams, LibNames aOption, String alias) {
        int errorCode = 0;
        Integer key = null;
        Long value = null;

        if ((aOption.getCnLibName() != null) && (new File(aOption.getCnLibName()).exists())) {
            String tmpCnLib = aOption.getCnLibName();
            String tmpEnLib = null;
            String tmpDmLib = null;

            // 调用合成初始化函数
            LongInt hSession = new LongInt();

            // 中英文混读调用合成引擎初始化函数
            if ((aOption.getEnLibName() != null) && (new File(aOption.getEnLibName()).exists())) {
                tmpEnLib = aOption.getEnLibName();
            }
            if ((aOption.getDmLibName() != null) && (new File(aOption.getDmLibName()).exists())) {
                tmpDmLib = aOption.getDmLibName();
            }

            errorCode = TTSEngine.jtTTSInit(tmpCnLib, tmpEnLib, tmpDmLib, hSession);
            if (errorCode != 0) {
                return 2;
            }

            // 设置参数
            Iterator<Integer> iterator = aParams.keySet().iterator();
            // Null values are skipped, and keys are applied in the map's iteration order.
            while (iterator.hasNext()) {
                key = (Integer) iterator.next();
                value = (Long) aParams.get(key);

                if (value != null) {
                    errorCode = TTSEngine.jtTTSSetParam(hSession.nValue, key.intValue(), value.longValue());
                }
            }

            // 设置参数 输入文本编码
            errorCode = TTSEngine.jtTTSSetParam(hSession.nValue, 3, 65001L);

            // This call and the key-3 call above run after the caller's map, so for keys 3 and 9
            // they set the last values.
            errorCode = TTSEngine.jtTTSSetParam(hSession.nValue, 9, 1L);

            // 设置背景音
            if (alias != null) {
                errorCode = TTSEngine.jtTTSSetBackAudio(hSession.nValue, alias);
            }

            // 输出session对象
            outSession.setSession(hSession.nValue);
        } else {
            return 1;
        }
        return 0;
    }

    /**
     * Stops any running synthesis before ending the session, and always returns 0.
     */
    public static final int stop(TtsSessionHandle session) {
        LongInt hSession = new LongInt();
        hSession.nValue = session.getSession();

        TTSEngine.jtTTSSynthStop(hSession.nValue);
        TTSEngine.jtTTSEnd(hSession.nValue);
        return 0;
    }

    public static final int initEngine() {
        return 0;
    }

    public static final int releaseEngine() {
        return 0;
    }

    /**
     * Each call creates a new TextBuffer and new callbacks, so reading restarts at byte 0. All
     * three callbacks share hSession, so a stop from any of them reaches this session. A failed
     * registration returns its code before synthesis starts.
     */
    public static final int synthesize(TtsSessionHandle sessionHandle, String text, String aOptions, SynthResultHandler pAdapter) {
        // 设置对象
        LongInt hSession = new LongInt();
        hSession.nValue = sessionHandle.getSession();

        int errorCode = 0;

        // 设置外部对象
        TextBuffer pUserData = new TextBuffer(text);
        // 设置合成的回调函数
        ITTSOutputVoiceProc iTTSOutputVoiceProc = new OutputVoiceCallback(pAdapter, hSession);

        errorCode = TTSEngine.jtTTSSetOutputVoiceCB(hSession.nValue, iTTSOutputVoiceProc);
        if (errorCode != 0) {
            return errorCode;
        }

        // 设置获取合成文本的回调函数
        ITTSInputTextProc iTTSInputTextProc = new InputTextCallback(pUserData);

        errorCode = TTSEngine.jtTTSSetInputTextCB(hSession.nValue, iTTSInputTextProc);
        if (errorCode != 0) {
            return errorCode;
        }

        // 设置合成进度的回调函数
        ITTSProgressProc iTTSProgressProc = new ProgressCallback(pUserData, pAdapter, hSession);

        errorCode = TTSEngine.jtTTSSetProgessCB(hSession.nValue, iTTSProgressProc);
        if (errorCode != 0) {
            return errorCode;
        }

        // Every play ends with the callbacks' own jtTTSSynthStop, so the synthesis call's code is
        // not passed on; only a failed registration is.
        errorCode = TTSEngine.jtTTSSynthesize(hSession.nValue);

        return 0;
    }

    static final class InputTextCallback implements ITTSInputTextProc {
        private int position;
        private TextBuffer text;

        public InputTextCallback(TextBuffer text) {
            this.text = text;
            this.position = 0;
        }

        @Override
        public final int callBackProc(ByteBuffer pBuffer, LongInt piSize) {
            // A negative request is answered with 0, and piSize is left unchanged.
            if(piSize.nValue<0){
                return 0;
            }

            byte[] buffer = text.getBytes();

            int currentReadCount = 0;
            int totalCount = buffer.length;
            int readedCount = this.position;
            // For example, with 10 bytes, position 6 and request 8, 4 bytes remain, so 4 are
            // copied, piSize becomes 4 and position becomes 10; the next call reports 0.
            int requestCount = (int)(piSize.nValue);
            int remainingCount = (totalCount - readedCount);

            if (remainingCount <= 0) {
                piSize.nValue = 0;
            } else {
                if (remainingCount > requestCount) {
                    currentReadCount = requestCount;
                } else {
                    currentReadCount = remainingCount;
                }

                piSize.nValue = currentReadCount;
                // Copies to the start of the engine's buffer, and position carries over between
                // calls.
                System.arraycopy(buffer, readedCount, pBuffer.arrBytes, 0, currentReadCount);

                this.position += currentReadCount;
            }

            return 0;
        }
    }

    static final class OutputVoiceCallback implements ITTSOutputVoiceProc {
        private SynthResultHandler listener;
        private LongInt session;

        public OutputVoiceCallback(SynthResultHandler listener, LongInt session) {
            this.listener = listener;
            this.session = session;
        }

        @Override
        public final int callBackProc(long userData, ByteBuffer outVoiceBuf, long iVoiceSize) {
            // 通知合成回调函数
            if (iVoiceSize > 0) {
                // 生成合成音数据对象
                VoiceData temVoiceData = new VoiceData();
                // Copies exactly iVoiceSize bytes out of the engine's buffer.
                temVoiceData.setVoiceData(Arrays.copyOf(outVoiceBuf.arrBytes, (int) iVoiceSize));
                // Marked finished so that onResult answers with the continuing flag. The empty
                // branch below marks its result unfinished, so onResult returns false and
                // synthesis is stopped.
                temVoiceData.setFinished(true);
                temVoiceData.setText(null);

                // onResult can block while the ring buffer is full, holding the engine in this
                // callback until the player drains it.
                boolean isContinue = listener.onResult(0, temVoiceData);
                if (!isContinue) {
                    TTSEngine.jtTTSSynthStop(session.nValue);
                }
            } else {
                // 就算合成结束也要输出一次最后的合成音
                VoiceData temVoiceData = new VoiceData();
                temVoiceData.setVoiceData(null);
                temVoiceData.setFinished(false);
                temVoiceData.setText(null);

                boolean isContinue = listener.onResult(0, temVoiceData);
                if (!isContinue) {
                    TTSEngine.jtTTSSynthStop(session.nValue);
                }
            }

            return 0;
        }
    }

    static final class ProgressCallback implements ITTSProgressProc {
        private SynthResultHandler listener;
        private LongInt session;
        private TextBuffer text;

        public ProgressCallback(TextBuffer text, SynthResultHandler listener, LongInt session) {
            this.listener = listener;
            this.session = session;
            this.text = text;
        }

        @Override
        public final int callBackProc(long iProcBegin, long iProcLen) {
            // 通知合成回调函数, 仅当处理范围向前推进时
            if (text.updateRange(iProcBegin, iProcLen)) {
                //生成合成音数据对象
                VoiceData temVoiceData = new VoiceData();
                temVoiceData.setVoiceData(null);
                temVoiceData.setFinished(true);

                // Decodes the bytes before iProcBegin to turn a byte offset into a character
                // index; for example, two 3-byte characters and iProcBegin 6 give index 2.
                byte[] bytes = text.getBytes();
                if (iProcBegin < bytes.length) {
                    String s1 = new String(bytes, 0, (int) iProcBegin);
                    temVoiceData.setIndex(s1.length());
                }
                // The range's text is set only when it lies within the bytes, and onResult builds
                // a marker from it.
                if ((iProcBegin + iProcLen) <= bytes.length) {
                    String s2 = new String(bytes, (int) iProcBegin, (int) iProcLen);
                    temVoiceData.setText(s2);

                    temVoiceData.toString();
                }

                // Finished is true here, so the handler's continuing flag decides whether
                // synthesis goes on.
                boolean isContinue = listener.onResult(0, temVoiceData);
                if (!isContinue) {
                    TTSEngine.jtTTSSynthStop(session.nValue);
                }
            }
            return 0;
        }
    }
}
