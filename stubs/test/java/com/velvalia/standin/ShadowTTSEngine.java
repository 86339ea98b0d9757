// Stand-in for the native ejTTS engine (TTSEngine): reads the text through the input callback and answers with
// silence, 20 ms of 16 kHz 16-bit PCM per text byte, reporting the whole text as processed.
package com.velvalia.standin;

import com.velvalia.ejtts.ByteBuffer;
import com.velvalia.ejtts.ITTSInputTextProc;
import com.velvalia.ejtts.ITTSOutputVoiceProc;
import com.velvalia.ejtts.ITTSProgressProc;
import com.velvalia.ejtts.LongInt;
import com.velvalia.ejtts.TTSEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TTSEngine.class)
public class ShadowTTSEngine {
    /**
     * The callbacks sit in static fields that every session shares, since this stub ignores
     * hSession, whereas the engine registers callbacks on the session handle it is given.
     */
    private static ITTSInputTextProc input;
    private static ITTSOutputVoiceProc output;
    private static ITTSProgressProc progress;

    @Implementation
    protected static int jtTTSSetInputTextCB(long hSession, ITTSInputTextProc proc) {
        input = proc;
        return 0;
    }

    @Implementation
    protected static int jtTTSSetOutputVoiceCB(long hSession, ITTSOutputVoiceProc proc) {
        output = proc;
        return 0;
    }

    @Implementation
    protected static int jtTTSSetProgessCB(long hSession, ITTSProgressProc proc) {
        progress = proc;
        return 0;
    }

    @Implementation
    protected static int jtTTSSynthesize(long hSession) {
        int total = 0;
        ByteBuffer buffer = new ByteBuffer();
        buffer.arrBytes = new byte[256];
        LongInt size = new LongInt();
        do {
            size.nValue = buffer.arrBytes.length;
            input.callBackProc(buffer, size);
            total += size.nValue;
        } while (size.nValue > 0);
        progress.callBackProc(0, total);
        ByteBuffer voice = new ByteBuffer();
        voice.arrBytes = new byte[640 * total];
        output.callBackProc(0, voice, voice.arrBytes.length);
        output.callBackProc(0, new ByteBuffer(), 0);
        return 0;
    }
}
