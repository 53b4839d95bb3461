/*
 * Stand-in for the photo-filter library's native code: the per-pixel work of NativeImageProcessor,
 * a 3x4 colour matrix (rows red, green, blue; the last column adds) applied to ARGB pixels.
 */
#include <jni.h>

static unsigned int channel(const jfloat *row, float r, float g, float b) {
    float v = row[0] * r + row[1] * g + row[2] * b + row[3];
    return v < 0 ? 0 : v > 255 ? 255 : (unsigned int) v;
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_applyColorMatrix(
        JNIEnv *env, jclass type, jintArray pixels, jfloatArray matrix) {
    jsize count = (*env)->GetArrayLength(env, pixels);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    jfloat *m = (*env)->GetFloatArrayElements(env, matrix, NULL);
    for (jsize i = 0; i < count; i++) {
        unsigned int argb = (unsigned int) p[i];
        float r = (argb >> 16) & 0xff, g = (argb >> 8) & 0xff, b = argb & 0xff;
        p[i] = (jint) ((argb & 0xff000000u) | channel(m, r, g, b) << 16 | channel(m + 4, r, g, b) << 8
                | channel(m + 8, r, g, b));
    }
    (*env)->ReleaseFloatArrayElements(env, matrix, m, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}
