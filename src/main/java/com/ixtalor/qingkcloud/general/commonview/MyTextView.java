package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 默认只显示一行的文字，内容超出时通知外部显示“展开”按钮
 */
public class MyTextView extends TextView {
    private OnOverSizeChangedListener onOverSizeChangedListener;
    private boolean overSize;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
    }

    public interface OnOverSizeChangedListener {
        void onChanged(boolean isChange);
    }

    public void setOnOverLineChangedListener(OnOverSizeChangedListener listener) {
        this.onOverSizeChangedListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getLayout() == null) {
            return;
        }
        int lines = getLayout().getLineCount();
        boolean over = lines > 0 && getLayout().getEllipsisCount(lines - 1) > 0 || lines > getMaxLines();
        if (over != overSize) {
            overSize = over;
            if (onOverSizeChangedListener != null) {
                onOverSizeChangedListener.onChanged(over);
            }
        }
    }

    /** 当前是否有文字被截断 */
    public boolean isOverSize() {
        return overSize;
    }

    public void displayAll() {
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
        overSize = false;
    }

    public void hide(int lines) {
        setMaxLines(lines);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }
}
