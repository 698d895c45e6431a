package com.ixtalor.qingkcloud.helper;

import java.security.MessageDigest;

/**
 * MD5加密
 */
public class MD5 {

    public static String GetMD5Code(String strObj) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(strObj.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
