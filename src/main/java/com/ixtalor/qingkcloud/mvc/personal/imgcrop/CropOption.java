package com.ixtalor.qingkcloud.mvc.personal.imgcrop;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * 可用的裁剪应用
 */
public class CropOption {
    public CharSequence title;
    public Drawable icon;
    public Intent appIntent;
}
