// Stand-in for the tb.emoji module (not served): emoji are Unicode text, so the text shows as it is.
package com.tb.emoji;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

public class EmojiParser {

    /**
     * 字数：一个表情算一个字
     */
    public static int getTextLength(Context context, String text) {
        return text.codePointCount(0, text.length());
    }

    /**
     * 显示带表情的文字，输入框中光标放到 cursor
     */
    public static void showEmojiText(TextView textView, String text, Context context, int cursor, boolean isDelete) throws IOException {
        textView.setText(text);
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(Math.max(0, Math.min(cursor, text.length())));
        }
    }
}
