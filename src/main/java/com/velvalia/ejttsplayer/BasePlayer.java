/*
 * Runs the playback thread. run opens the device through the subclass, then moves chunks from the
 * controller's ring buffer to the device, pausing while the controller state is 3. The loop ends
 * when the buffer closes, when synthesis fails, when synthesis ends and its audio has played out,
 * or when requestStop clears running. init2 must come first to attach the controller and buffer,
 * and initDevice must call allocateBuffer to size the chunk array. After the loop, the cleanup
 * cancels synthesis, closes the buffer, stops the device and reports state 1 and event 5.
 */
package com.velvalia.ejttsplayer;

import android.media.AudioManager;

import java.util.Arrays;

abstract class BasePlayer implements Runnable {
	private AudioPlayer controller;
	/**
	 * Holds the last segment reported, so updateMarker sends one progress event per segment rather
	 * than one per chunk.
	 */
	private AudioSegment lastMarker;
	private boolean running;
	private RingBuffer ringBuffer;
	private final String tag = getClass().getSimpleName();
	public int streamType = AudioManager.STREAM_MUSIC;

	public void setStartOffset(int paramInt) {
	}

	/**
	 * Set after each written chunk, so an empty read that follows sends event 4 once, until data
	 * flows again.
	 */
	private boolean wasWriting = false;
	private byte[] buffer;

	protected abstract int initDevice();

	protected abstract int writeToDevice(byte[] data, int offset, int size);

	protected abstract void stopDevice();

	protected abstract void waitForVoiceEnd(int paramInt);

	public BasePlayer() {
	}

	public final void allocateBuffer(int size) {
		buffer = new byte[size];
	}

	public void requestStop() {
		running = false;
	}

	public void init2(AudioPlayer c, int sampleRate, int bitCount) {
		controller = c;
		ringBuffer = controller.getOutputBuffer();
		running = true;
	}

	public final void updateMarker() {

		int bytesRead = this.ringBuffer.getBytesRead();

		// Looks up the segment covering the total bytes read; its getEndTime and getPosition hold
		// the text start and end indexes stored by SynthResultHandler.
		AudioSegment segment = AudioSegment.findSegment(this.ringBuffer.getMarkers(), bytesRead);

		if (segment != null) {
			if (!segment.equalsSegment(lastMarker)) {
				lastMarker = segment;
				this.controller.notifyProgress(new PlayerEvent(3), segment.getEndTime(), segment.getPosition());
			}
		}
	}

	@Override
	public void run() {
		lastMarker = null;
		running = true;
		int errorCode = initDevice();
		if (errorCode != 0) {
			controller.notifyError(new PlayerEvent(7), errorCode);
		} else {
			try {
				// If setting state 2 throws, run returns here without any of the cleanup below.
				controller.setState(2);
			} catch (Exception ex) {
				ex.printStackTrace();
				return;
			}
			controller.notifyEvent(new PlayerEvent(0));

			while (running) {
				while ((controller.getState()) == 3 && (running)) {
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				Arrays.fill(buffer, 0, buffer.length, (byte) 0);

				int bytesRead = ringBuffer.read(buffer, buffer.length);
				if (bytesRead == RingBuffer.READ_CLOSED) {
					break;
				}
				if (bytesRead == RingBuffer.READ_PAUSE) {
					continue;
				}

				// On an empty buffer, the synthesis thread decides what happens. With no thread,
				// playback ends; state 7 reports its error as event 6; state 6 lets the remaining
				// bytes play and then waits for the device; any other state keeps polling.
				if (bytesRead == RingBuffer.READ_EMPTY) {

					SynthEvent synthThread = controller.getSynthThread();
					if (synthThread == null) {
						break;
					} else {
						int synthThreadState = synthThread.getState();
						if (synthThreadState == 7) {
							errorCode = synthThread.getErrorCode();
							controller.notifyError(new PlayerEvent(6), errorCode);
							break;
						} else if (synthThreadState == 6) {
							// The synthesis may have ended after the empty read; what it wrote meanwhile plays first.
							if (ringBuffer.getBytesRead() < ringBuffer.getBytesWritten()) {
								continue;
							}
							waitForVoiceEnd(ringBuffer.getBytesWritten());
							break;
						} else if (wasWriting) {
							wasWriting = false;
							controller.notifyEvent(new PlayerEvent(4));
						}
					}

				} else {
					writeToDevice(buffer, 0, bytesRead);
					wasWriting = true;
				}
			}
		}

		SynthEvent synthThread = controller.getSynthThread();
		if (synthThread != null) {
			synthThread.cancel();
		}
		// Closing wakes a writer blocked in RingBuffer.write, which then returns -4.
		ringBuffer.close();

		stopDevice();

		controller.setState(1);
		controller.notifyEvent(new PlayerEvent(5));

		ringBuffer = null;
		controller = null;
	}

}
