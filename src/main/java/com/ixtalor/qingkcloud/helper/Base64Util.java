package com.ixtalor.qingkcloud.helper;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64解码（首页布局xml）
 */
public class Base64Util {

    public static String decode(String str) {
        if (str == null) {
            return null;
        }
        return new String(Base64.decode(str, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
