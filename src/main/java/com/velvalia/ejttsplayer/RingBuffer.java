/*
 * Queues audio bytes from the synthesis callback to the player thread in a fixed 65536-byte
 * circular array. write blocks while the array is full, until read has drained it to half or close
 * is called. read never blocks and returns -1 when empty or -4 when not open. allocate creates the
 * storage and reset opens the buffer, so both must come before any transfer. The running totals
 * bytesRead and bytesWritten, together with the AudioSegment markers, let the player map bytes
 * played back to text.
 */
package com.velvalia.ejttsplayer;

import java.util.ArrayList;

final class RingBuffer {
	private byte[] data = null;
	private int capacity = 0;
	private int count = 0;
	private int writePos = 0;
	private int readPos = 0;
	/**
	 * 1 while open; 0 after close or before the first reset.
	 */
	private int state = 0;
	/**
	 * Set to 1 while a writer waits in write for free space.
	 */
	private int waitState = 0;
	private int reserved = 0;

	private ArrayList<AudioSegment> markers = new ArrayList<AudioSegment>();
	private int bytesRead = 0;
	private int bytesWritten = 0;
	public static final int READ_CLOSED = -4;
	public static final int READ_EMPTY = -1;
	public static final int READ_PAUSE = -3;

	public final int getBytesRead() {
		return this.bytesRead;
	}

	public final int getBytesWritten() {
		return this.bytesWritten;
	}

	protected final void addMarker(AudioSegment marker) {
		synchronized (markers) {
			if (markers != null) {
				markers.add(marker);
			} else {
				markers = new ArrayList<AudioSegment>();
				markers.add(marker);
			}
		}
	}

	protected final ArrayList<AudioSegment> getMarkers() {
		return markers;
	}

	public final int allocate(int size) {
		this.capacity = 65536;
		this.count = 0;
		this.data = new byte[capacity];
		this.readPos = 0;
		this.writePos = 0;
		this.waitState = 0;
		this.reserved = 0;
		return 0;
	}

	public final synchronized void close() {
		markClosed();
		notifyAll();
	}

	public final synchronized void reset() {
		this.count = 0;
		this.readPos = 0;
		this.writePos = 0;
		this.state = 1;
		this.bytesWritten = 0;
		this.bytesRead = 0;
		this.markers = new ArrayList<AudioSegment>();
		this.waitState = 0;
		this.reserved = 0;
	}

	private synchronized void markClosed() {
		this.state = 0;
		if (this.waitState != 0) {
			this.waitState = 0;
			notifyAll();
		}
	}

	public final synchronized int read(byte[] buffer, int length) {
		if (this.state == 1) {
			int result;
			// For example, count 100 and length 40 copies 40 and leaves 60, while count 30 copies
			// all 30.
			if (count > length) {
				copyOut(buffer, length);
				result = length;

				// The waiting writer is woken only once at most half the space is used, which is
				// 32768 bytes here.
				if ((this.waitState == 1) && (this.count <= this.capacity / 2)) {
					this.waitState = 0;
					notifyAll();
				}

			} else {
				if (this.count <= 0) {
					if (this.waitState == 2) {
						this.waitState = 0;
						notifyAll();
					}

					return -1;

				}

				result = this.count;
				copyOut(buffer, result);

				if ((this.waitState == 1) && (this.count <= this.capacity / 2)) {
					this.waitState = 0;
					notifyAll();
				}

			}

			return result;

		} else {
			return -4;
		}
	}

	public final synchronized int write(byte[] buffer, int length) {
		if (state == 1) {
			// For example, with count 65000 and length 1000, 536 bytes fill the array and the
			// other 464 move to the start of a new array. The loop then waits, and retries once
			// woken.
			while (length > 0) {
				int emptyCapacity = capacity - count;
				if (emptyCapacity < length) {
					if (emptyCapacity > 0) {
						copyIn(buffer, emptyCapacity);
						length -= emptyCapacity;

						byte[] temp = new byte[length];
						System.arraycopy(buffer, emptyCapacity, temp, 0, length);
						buffer = temp;

					}

					waitState = 1;
					try {
						wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// If the buffer was closed while waiting, the unwritten rest is dropped and -4
					// is returned.
					if (state == 0) {
						return -4;

					}
				} else {
					copyIn(buffer, length);
					length = 0;

				}

			}

			return 0;

		} else {
			return -4;

		}

	}

	/**
	 * Callers pass a length no greater than count. For example, with readPos 65500 and length 100,
	 * 36 bytes come from the end and 64 from the start, and readPos becomes 64.
	 */
	private void copyOut(byte[] buffer, int length) {
		if (readPos + length > capacity) {
			int leftCount = capacity - readPos;
			System.arraycopy(data, readPos, buffer, 0, leftCount);
			System.arraycopy(data, 0, buffer, leftCount, length - leftCount);

		} else {
			System.arraycopy(data, readPos, buffer, 0, length);

		}

		readPos = ((this.readPos + length) % capacity);

		count -= length;
		bytesRead += length;
	}

	private void copyIn(byte[] buffer, int length) {
		if (writePos + length > capacity) {
			int leftCount = capacity - writePos;
			System.arraycopy(buffer, 0, data, writePos, leftCount);
			System.arraycopy(buffer, leftCount, data, 0, length - leftCount);

		} else {
			System.arraycopy(buffer, 0, data, writePos, length);

		}

		writePos = ((writePos + length) % capacity);

		count += length;
		bytesWritten += length;
	}
}
