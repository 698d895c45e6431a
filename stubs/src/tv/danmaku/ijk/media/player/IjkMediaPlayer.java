// Stand-in for ijkplayer-java 0.8.8 (not served): there is no decoder, so it never prepares and its listeners are never called; it keeps the address it is given (getDataSource), start/pause/seekTo only keep the player's state.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

public class IjkMediaPlayer implements IMediaPlayer {
    private boolean mPlaying;
    private long mPosition;
    private String mDataSource;

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setDataSource(Context context, Uri uri) {
        mDataSource = uri.toString();
    }

    public String getDataSource() {
        return mDataSource;
    }

    public void prepareAsync() {
    }

    public void start() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void seekTo(long msec) {
        mPosition = msec;
    }

    public long getCurrentPosition() {
        return mPosition;
    }

    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void release() {
        mPlaying = false;
    }
}
