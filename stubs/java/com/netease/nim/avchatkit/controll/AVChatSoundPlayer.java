// Stand-in for the NIM AV-chat kit's AVChatSoundPlayer (kit not served): the ring is a device, so only its playing state is kept.
package com.netease.nim.avchatkit.controll;

public class AVChatSoundPlayer {
    private static final AVChatSoundPlayer instance = new AVChatSoundPlayer();
    private RingerTypeEnum playing;

    public static AVChatSoundPlayer instance() {
        return instance;
    }

    public void play(RingerTypeEnum type) {
        playing = type;
    }

    public void stop() {
        playing = null;
    }

    public RingerTypeEnum getPlaying() {
        return playing;
    }

    public enum RingerTypeEnum {
        RING
    }
}
