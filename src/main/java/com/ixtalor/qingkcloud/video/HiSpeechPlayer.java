package com.ixtalor.qingkcloud.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 新闻朗读：语音合成播放器
 */
public class HiSpeechPlayer implements TextToSpeech.OnInitListener {
    private static HiSpeechPlayer instance;
    private final List<HiSpeechListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextToSpeech tts;
    private boolean isReady;
    private boolean isPlaying;
    private String lastUtterance;

    public interface HiSpeechListener {
        void onReady();

        void onStart();

        void onComplete();

        void onError(String s);
    }

    public static synchronized HiSpeechPlayer getInstance() {
        if (instance == null) {
            instance = new HiSpeechPlayer();
        }
        return instance;
    }

    public void addListener(HiSpeechListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(HiSpeechListener listener) {
        listeners.remove(listener);
    }

    public void init(Context context) {
        if (tts == null) {
            tts = new TextToSpeech(context.getApplicationContext(), this);
        } else if (isReady) {
            onInit(TextToSpeech.SUCCESS);
        }
    }

    @Override
    public void onInit(int status) {
        isReady = status == TextToSpeech.SUCCESS;
        if (isReady) {
            tts.setLanguage(Locale.CHINA);
            tts.setOnUtteranceProgressListener(progressListener);
        }
        for (HiSpeechListener listener : listeners) {
            if (isReady) {
                listener.onReady();
            } else {
                listener.onError("语音合成初始化失败:" + status);
            }
        }
    }

    /**
     * 朗读文本，超出引擎单次长度的分段排队朗读
     */
    public void speak(String text) {
        int max = TextToSpeech.getMaxSpeechInputLength();
        tts.stop();
        for (int i = 0; i < text.length(); i += max) {
            lastUtterance = "hiSpeech" + i;
            tts.speak(text.substring(i, Math.min(text.length(), i + max)), TextToSpeech.QUEUE_ADD, null, lastUtterance);
        }
    }

    /**
     * 停止朗读：正在朗读时，按朗读结束通知监听者
     */
    public void stop() {
        if (tts != null) {
            tts.stop();
        }
        if (isPlaying) {
            isPlaying = false;
            for (HiSpeechListener listener : listeners) {
                listener.onComplete();
            }
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    private final UtteranceProgressListener progressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(final String utteranceId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isPlaying) {
                        isPlaying = true;
                        for (HiSpeechListener listener : listeners) {
                            listener.onStart();
                        }
                    }
                }
            });
        }

        @Override
        public void onDone(final String utteranceId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (utteranceId.equals(lastUtterance)) {
                        isPlaying = false;
                        for (HiSpeechListener listener : listeners) {
                            listener.onComplete();
                        }
                    }
                }
            });
        }

        @Override
        public void onError(final String utteranceId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isPlaying = false;
                    for (HiSpeechListener listener : listeners) {
                        listener.onError(utteranceId);
                    }
                }
            });
        }
    };
}
