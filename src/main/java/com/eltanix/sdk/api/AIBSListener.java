package com.eltanix.sdk.api;

/**
 * <p>AIBS Engine结果回调类</p>
 */
public interface AIBSListener
{
	// AIBS引擎识别返回结果
	public void onAIBSEngineCallback(int resultCode, long index, String resultText);
}
