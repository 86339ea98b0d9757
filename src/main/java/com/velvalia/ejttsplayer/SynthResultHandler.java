/*
 * Takes engine results and feeds them to the ring buffer. Audio bytes are written, possibly
 * blocking while the buffer is full, and each text range becomes a marker that starts at the
 * number of bytes written so far.
 */
package com.velvalia.ejttsplayer;

class SynthResultHandler {
	private final String tag = getClass().getSimpleName();
	private boolean continuing;
	private RingBuffer ringBuffer;
	private int state;

	public SynthResultHandler(RingBuffer buffer) {
		this.ringBuffer = buffer;
		this.state = 0;
	}

	public synchronized void setContinuing(boolean value) {
		this.continuing = value;
	}

	public synchronized void detach() {
		this.ringBuffer = null;
	}

	public int getState() {
		return this.state;
	}

	public boolean onResult(int arg0, VoiceData voiceData) {

		synchronized (this) {
			if (ringBuffer != null) {
				byte[] data = voiceData.getVoiceData();
				if (data != null) {
					int size = data.length;
					ringBuffer.write(data, size);
				}

				String currentText = voiceData.getText();
				if (currentText != null) {

					int startIndex = voiceData.getIndex();
					int endIndex = startIndex + currentText.length();

					AudioSegment segment = new AudioSegment();
					// The text start index goes in endTime and the end index in position, the
					// order in which BasePlayer.updateMarker reads them back.
					segment.setEndTime(startIndex);
					segment.setPosition(endIndex);
					segment.setStartTime(ringBuffer.getBytesWritten());
					ringBuffer.addMarker(segment);
				}
			}
		}

		// Only finished results return the continuing flag; any other result returns false, which
		// makes the engine callbacks stop synthesis.
		if (voiceData.isFinished()) {
			return continuing;
		}

		return false;
	}
}
