package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠文字：超过三行时折叠，末尾显示“展开/收起”
 */
public class FolderTextView extends TextView {
    private static final int FOLD_LINE = 3;
    private static final String UNFOLD_TEXT = "...展开";
    private static final String FOLD_TEXT = " 收起";
    private CharSequence fullText = "";
    private boolean unfold;
    private boolean applied;
    private boolean inner;
    private int tailColor;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTailColor(int tailColor) {
        this.tailColor = tailColor;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!inner) {
            fullText = text == null ? "" : text;
            applied = false;
        }
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (applied || getLayout() == null || getLayout().getLineCount() <= FOLD_LINE) {
            return;
        }
        applied = true;
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (unfold) {
            text.append(fullText);
        } else {
            int end = Math.max(getLayout().getLineEnd(FOLD_LINE - 1) - UNFOLD_TEXT.length() - 1, 0);
            text.append(fullText.subSequence(0, end));
        }
        int start = text.length();
        text.append(unfold ? FOLD_TEXT : UNFOLD_TEXT);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                unfold = !unfold;
                applied = false;
                setText(fullText);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(tailColor);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inner = true;
        setText(text);
        inner = false;
    }
}
