/*
 * Describes one stretch of synthesized audio by start time, end time and position, and finds which
 * stretch in a list covers a given time. findSegment expects the list to be ordered by start time.
 * It bisects the list by comparing the query with each probe's start time and with the next
 * element's start time. A start time of -1, and a query time of -1, get special handling in that
 * search.
 */
package com.velvalia.ejttsplayer;

import java.util.ArrayList;

/**
 * 音频片段基类
 * 
 */
final class AudioSegment
{

    /**
     * 音频片段日志tag
     */
    private static final String tag = AudioSegment.class.getSimpleName();

    /**
     * 位置
     */
    private int position;

    /**
     * 开始时间
     */
    private int startTime;

    /**
     * 结束时间
     */
    private int endTime;

    /**
     * 设置开始时间
     * 
     * @param time
     *            startTime
     */
    public final void setStartTime(int time)
    {
        startTime = time;
    }

    /**
     * 获取结束时间
     * 
     * @return endTime
     */
    public final int getEndTime()
    {
        return endTime;
    }

    /**
     * 设置结束时间
     * 
     * @param time
     *            endTime
     */
    public final void setEndTime(int time)
    {
        endTime = time;
    }

    /**
     * 获取位置
     * 
     * @return position
     */
    public final int getPosition()
    {
        return position;
    }

    /**
     * 设置位置
     * 
     * @param pos
     *            参数变量
     */
    public final void setPosition(int pos)
    {
        position = pos;
    }

    /**
     * 判断上一个合成片段和下一个合成片段是否相同
     * 
     * @param segment
     *            参数变量
     * @return boolean
     */
    public final boolean equalsSegment(AudioSegment segment)
    {
        // Equal only when start time, end time and position all match; null gives false.
        if (segment == null)
        {
            return false;
        }
        else if (segment.startTime != this.startTime)
        {
            return false;
        }
        else if (segment.endTime != this.endTime)
        {
            return false;
        }
        else if (segment.position != this.position)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * 二分法查找trackList中的指定时间对应的片段
     * 
     * @param trackList
     *            参数变量
     * @param time
     *            参数变量
     * @return AudioSegment
     */
    public static AudioSegment findSegment(ArrayList<AudioSegment> trackList, int time)
    {
        // A null or empty list gives null.
        if (trackList == null)
        {
            String msg = "trackList : " + trackList;
            return null;
        }
        int trackListSize = trackList.size();
        if (trackListSize == 0)
        {
            String msg = "trackList.size() : " + trackListSize;
            return null;
        }
        else
        {
            // high starts at the size, so index always names a real element, and past the last
            // element a new segment with start time -1 serves as an open upper bound. Example with
            // start times 0, 100 and 200: time 150 probes index 1 and returns it, since 100 <= 150
            // <= 200. Time 250 moves to index 2 and returns the last segment, and time 50 moves to
            // index 0. A time before the first start returns the first segment, and time -1
            // returns the last one.
            int low = 0;
            int high = trackListSize;
            int index = (low + high) / 2;
            while (true)
            {
                AudioSegment tempLow = trackList.get(index);
                AudioSegment tempHigh;
                if (index + 1 < trackListSize)
                {
                    tempHigh = trackList.get(index + 1);
                }
                else
                {
                    tempHigh = new AudioSegment();
                    tempHigh.setStartTime(-1);
                }
                if (time == -1 || (tempLow.startTime != -1 && time >= tempLow.startTime))
                {
                    if (time != -1 && (tempHigh.startTime == -1 || time <= tempHigh.startTime))
                    {
                        return tempLow;
                    }
                    else
                    {
                        // 取高部区间
                        low = index;
                        index = (low + high) / 2;
                        // When the range can no longer shrink, the current probe is returned.
                        if (index == low)
                        {
                            return tempLow;
                        }
                    }
                }
                else
                {
                    // 取低部区间
                    high = index;
                    index = (low + high) / 2;
                    if (index == high)
                    {
                        return tempLow;
                    }
                }
            }
        }
    }
}
