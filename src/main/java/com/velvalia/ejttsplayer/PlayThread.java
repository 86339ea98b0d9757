/*
 * Starts the AudioPlayer's synth runnable on a fresh thread, then runs its engine on this thread,
 * so the two work concurrently.
 */
package com.velvalia.ejttsplayer;

/**
 * 播放线程：启动合成线程，并在本线程运行播放引擎
 */
final class PlayThread extends Thread
{
    private final AudioPlayer player;

    PlayThread(AudioPlayer player)
    {
        this.player = player;
    }

    @Override
    public void run()
    {
        new Thread(player.getSynthThread()).start();
        player.getEngine().run();
    }
}
