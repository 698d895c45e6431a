/*
 * The app's native library "qingk-jni", loaded by AppContext's static block.
 * It holds the one native member the Java code declares: AppContext.stringFromJNI().
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_ixtalor_qingkcloud_general_appmanage_AppContext_stringFromJNI(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "qingk-jni");
}
