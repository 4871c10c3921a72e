/*
 * Stands in for the native library "jerry" that App loads: it hands App the keys it reads in
 * attachBaseContext. These are stand-in keys, shared with the stand-in server
 * (stubs/standin/StandInServer.java); they make no key for a paid check, which the sign-in
 * stand-in still decides.
 */
#include <jni.h>

/* nativeKeyOne: CryptoHelper's AES/CBC key of the cr info, the shop list and channel URLs (16 bytes). */
JNIEXPORT jstring JNICALL Java_com_dallelix_live_tv_App_getJniString(JNIEnv *env, jobject thiz, jobject context) {
    return (*env)->NewStringUTF(env, "StandInKeyOne-16");
}

/* getJniString2 and getJniString3 have no caller in the app. */
JNIEXPORT jstring JNICALL Java_com_dallelix_live_tv_App_getJniString2(JNIEnv *env, jclass clazz, jobject context) {
    return (*env)->NewStringUTF(env, "StandInJniStr-02");
}

JNIEXPORT jstring JNICALL Java_com_dallelix_live_tv_App_getJniString3(JNIEnv *env, jclass clazz, jobject context) {
    return (*env)->NewStringUTF(env, "StandInJniStr-03");
}

/* nativeKeyTwo: the AES/CBC key of the config's verify, price and advert lists (16 bytes). */
JNIEXPORT jstring JNICALL Java_com_dallelix_live_tv_App_getJniString4(JNIEnv *env, jobject thiz, jobject context) {
    return (*env)->NewStringUTF(env, "StandInKeyTwo-16");
}

/* nativeKeyThree: the salt of the sign-in request's sign. */
JNIEXPORT jstring JNICALL Java_com_dallelix_live_tv_App_getJniString5(JNIEnv *env, jobject thiz, jobject context) {
    return (*env)->NewStringUTF(env, "StandInSignSalt3");
}

/* nativeKeyFour: the AES/ECB key of the sign-in request and reply (16 bytes). */
JNIEXPORT jstring JNICALL Java_com_dallelix_live_tv_App_getJniString6(JNIEnv *env, jobject thiz, jobject context) {
    return (*env)->NewStringUTF(env, "StandInKeyFour16");
}
