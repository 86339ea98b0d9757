package com.eltanix.sdk.api;

/**
 * A later TTSSession.createInstance passes its listener to the existing engine through
 * setListener. The engine is not rebuilt.
 */
public interface TTSListener {
    /**
     * PTTS引擎的状态回调
     * @param status 状态码
     * @param errorString 错误描述
     */
	public void onTTSState(int status, String errorString);

    /**
     * 准备播放回调
     */
	public void onPlayBegin();

    /**
     * 音频数据回调
     * @param pcmData pcm音频数据
     * @param len pcm数据长度，单位(字节)
     */
	public void onAudioData(byte[] pcmData, int len);

    /**
     * 位置返回回调
     */
	public void onProgressReturn(int s_index, int e_index, int e_pos, String e_len);

    /**
     * 正常播放结束回调
     */
	public void onPlayCompleted();

    /**
     * 播放被外部停止回调
     */
	public void onPlayInterrupted();

}
