package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 图标字体（assets/iconfont.ttf）
 */
public class TypeFaceFont {

    private static TypeFaceFont instance;
    private final Typeface iconfont;

    private TypeFaceFont(Context context) {
        Typeface font;
        try {
            font = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        } catch (RuntimeException e) {
            font = Typeface.DEFAULT;
        }
        iconfont = font;
    }

    public static TypeFaceFont getInstance(Context context) {
        if (instance == null) {
            instance = new TypeFaceFont(context.getApplicationContext());
        }
        return instance;
    }

    public Typeface getIconfont() {
        return iconfont;
    }
}
