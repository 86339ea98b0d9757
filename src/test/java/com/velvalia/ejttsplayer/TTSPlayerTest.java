/*
 * Tests three behaviours of the TTS player. TTSPlayer reports calls made in the wrong state
 * through its error listener. A synthesis callback copies into the RingBuffer only as many bytes
 * as the engine reports. AudioSegment.findSegment maps progress that falls before the first marker
 * to the first segment.
 */
package com.velvalia.ejttsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.velvalia.ejtts.ByteBuffer;
import com.velvalia.ejtts.LongInt;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TTSPlayerTest {

    @Test
    public void callsInTheWrongStateAreReportedAsStateErrors() {
        final List<Integer> errors = new ArrayList<>();
        TTSPlayer player = new TTSPlayer();
        player.setErrorListener(new TTSPlayerErrorListener() {
            @Override
            public void onError(int code) {
                errors.add(code);
            }
        });

        // Of these four calls, three are reported to the listener, the last of them with code 4,
        // and the player ends in status 1.
        player.play(3, "前方路口左转");
        player.init("cn.so", null, null);
        player.pause();
        player.resume();

        assertEquals(1, player.getStatus());
        assertEquals(3, errors.size());
        assertEquals(Integer.valueOf(4), errors.get(2));
    }

    @Test
    public void aVoiceChunkBuffersOnlyTheBytesTheEngineReports() {
        RingBuffer output = new RingBuffer();
        output.allocate(64 * 1024);
        output.reset();
        SynthResultHandler handler = new SynthResultHandler(output);
        handler.setContinuing(true);
        ByteBuffer voice = new ByteBuffer();
        voice.arrBytes = new byte[256];

        // The engine reports 100 bytes of a 256-byte array, so exactly 100 must reach the buffer.
        new TtsSession.OutputVoiceCallback(handler, new LongInt()).callBackProc(0, voice, 100);
        assertEquals(100, output.getBytesWritten());
    }

    /**
     * The timeout turns a search that never returns into a failure instead of a hang.
     */
    @Test(timeout = 5000)
    public void progressBeforeTheFirstMarkerFindsTheFirstSegment() {
        ArrayList<AudioSegment> markers = new ArrayList<>();
        for (int start : new int[] {640, 1280}) {
            AudioSegment segment = new AudioSegment();
            segment.setStartTime(start);
            markers.add(segment);
        }

        assertSame(markers.get(0), AudioSegment.findSegment(markers, 320));
    }
}
