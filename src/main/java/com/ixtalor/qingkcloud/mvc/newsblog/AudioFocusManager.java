package com.ixtalor.qingkcloud.mvc.newsblog;

import android.content.Context;
import android.media.AudioManager;

/**
 * 朗读时获取音频焦点，停止时释放
 */
public class AudioFocusManager {
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;

    public AudioFocusManager(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    /**
     * @param isPlay true 开始播放，请求焦点；false 停止，释放焦点
     */
    public void playAudio(boolean isPlay) {
        if (isPlay) {
            audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            audioManager.abandonAudioFocus(listener);
        }
    }
}
