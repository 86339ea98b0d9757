// Stand-in for the native PTTS engine (TTSJni): synthesis gives silence, 20 ms of 16 kHz 16-bit PCM per character.
package com.eltanix.standin;

import com.eltanix.jni.TTSJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(TTSJni.class)
public class ShadowTTSJni {
    @RealObject
    private TTSJni realJni;

    @Implementation
    protected int synthesizeText(String text) {
        realJni.onProgress(0, 0, text.length(), text);
        realJni.onAudioData(new byte[640 * text.length()]);
        realJni.onAudioData(null);
        return 0;
    }
}
