/*
 * Holds one piece of synthesized audio for the player: its bytes, an index, its text and a
 * finished flag, with a toString for logging.
 */
package com.velvalia.ejttsplayer;

/**
 * 读取语音数据
 * 
 */
final class VoiceData
{
    private byte[] voiceData;
    private int index;
    private String text;
    private boolean finished;

    public final byte[] getVoiceData()
    {
        return voiceData;
    }

    public final void setVoiceData(byte[] data)
    {
        // Stores the array reference itself, so later changes the caller makes to the array show
        // through getVoiceData.
        voiceData = data;
    }

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int curIndex)
    {
        index = curIndex;
    }

    public final String getText()
    {
        return text;
    }

    public final void setText(String curText)
    {
        text = curText;
    }

    public final boolean isFinished()
    {
        return finished;
    }

    public final void setFinished(boolean finish)
    {
        finished = finish;
    }

    @Override
    public final String toString()
    {
        StringBuffer sb = new StringBuffer();

        // A null array or null text is reported as length 0. The text is also printed one char per
        // bracket pair, so "ab" gives [a][b], and a character outside the basic plane shows as two
        // bracketed halves.
        if (voiceData != null)
        {
            sb.append("mVoiceData length:").append(voiceData.length).append("\n");
        }
        else
        {
            sb.append("mVoiceData length:").append(0).append("\n");
        }

        if (text != null)
        {
            sb.append("mCurrentSynthText length:").append(text.length()).append("\n");
            sb.append("mCurrentSynthText:").append(text).append("\n");

            for (int i = 0; i < text.length(); i++)
            {
                sb.append("[").append(text.charAt(i)).append("]");
            }
            sb.append("\n");
        }
        else
        {
            sb.append("mCurrentSynthText length:").append(0).append("\n");
        }

        return sb.toString();
    }
}
