/*
 * Stand-in for the host's native library "nnr", which reads the Windows registry. This one stands
 * for an empty registry: every key and value is absent, so the answer is always null.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_almenix_nfxcomp_util_RegistryUtil_getRegistryValue(JNIEnv *env, jclass cls, jstring key, jstring value)
{
    return NULL;
}
