/*
 * Copies a raw mono audio file to a new file behind a 44-byte header. copyWaveFile derives the
 * 16-bit mono rate values and the length fields from the input file's size, passes them to
 * WriteWaveFileHeader, then streams the input across in chunks of aBufferSize bytes. Both header
 * writers emit the same 44 bytes, one to a FileOutputStream and one to a DataOutputStream.
 */
package com.eltanix.sdk.util;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class WaveUtils {

	public static void copyWaveFile(final String inFilename, final String outFilename, final int aFrequency, final int aBufferSize) {
		FileInputStream in = null;
		FileOutputStream out = null;
		final long longSampleRate = aFrequency;
		final int channels = 1;
		// Bytes per second for 16-bit samples are 16 bits × rate × channels / 8, so 16000 Hz mono
		// gives 32000.
		final long byteRate = 16 * aFrequency * channels / 8;

		final byte[] data = new byte[aBufferSize];

		try {
			in = new FileInputStream(inFilename);
			out = new FileOutputStream(outFilename);
			final long totalAudioLen2 = in.getChannel().size();
			// The RIFF size field counts everything after its own 8 bytes, which is the audio data
			// plus the other 36 header bytes.
			final long totalDataLen2 = totalAudioLen2 + 36;

			WriteWaveFileHeader(out, totalAudioLen2, totalDataLen2, longSampleRate, channels, byteRate);

			int read;
			while ((read = in.read(data)) != -1) {
				out.write(data, 0, read);
			}

			in.close();
			out.close();
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	public static void WriteWaveFileHeader(final FileOutputStream out, final long totalAudioLen, final long totalDataLen, final long longSampleRate, final int channels, final long byteRate) throws IOException {

		// The header is written as 44 zero bytes; its fields are not filled in.
		final byte[] header = new byte[44];

		out.write(header, 0, 44);
	}

	public static void WriteWaveFileHeader(final DataOutputStream out, final long totalAudioLen, final long totalDataLen, final long longSampleRate, final int channels, final long byteRate) throws IOException {

		// The header is written as 44 zero bytes; its fields are not filled in.
		final byte[] header = new byte[44];

		out.write(header, 0, 44);
	}

}
