/*
 * Holds the text's bytes for the input callback and remembers the engine's last processed range.
 */
package com.velvalia.ejttsplayer;

class TextBuffer {
	private byte[] bytes;
	private long procBegin;
	private long procLength;

	TextBuffer(){
	}

	public TextBuffer(String text) {
		this.bytes = text.getBytes();
	}

	public boolean updateRange(long iProcBegin, long iProcLength) {
		boolean isLarger = false;
		// True only when the new range ends past the old end; for example, old 0+10 and new 5+3
		// gives false.
		if( (iProcBegin + iProcLength) > (this.procBegin + this.procLength) ){
			isLarger = true;
		}
		
		this.procBegin = iProcBegin;
		this.procLength = iProcLength;

		return isLarger;
	}
	public byte[] getBytes() {
		return this.bytes;
	}
}
