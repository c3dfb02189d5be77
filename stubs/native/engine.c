/*
 * Stand-in for the native game engine (libgame.so). The real engine is not rebuilt.
 *
 * Every native method of Game, GameGLSurfaceView, GameRenderer and MyVideoView that the Java
 * side calls is here. Each call appends one line "name(arg1,arg2,...)" to the file
 * named by the environment variable GAME_ENGINE_LOG (default "target/engine-calls.log"):
 * strings as their text, null as null, booleans 0/1, floats with %g, objects as obj.
 * Each returns what lets the Java side go on; IsInLoaded and nativeCanInterrupt (1) take a
 * test's setting (see setting()).
 */
#include "calllog.h"

#define GAME(n) JNICALL Java_com_solsatra_android_GAND_GloftWBHP_Game_##n
#define VIEW(n) JNICALL Java_com_solsatra_android_GAND_GloftWBHP_GameGLSurfaceView_##n
#define REND(n) JNICALL Java_com_solsatra_android_GAND_GloftWBHP_GameRenderer_##n

/*
 * A test's setting for an answer: the Java system property "engine.NAME" (for example
 * System.setProperty("engine.IsInLoaded", "0")), read at each call; def while it is unset.
 */
static jint setting(JNIEnv *env, const char *name, jint def)
{
	char key[64], buf[16];
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring v;

	snprintf(key, sizeof key, "engine.%s", name);
	v = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, key));
	return v ? atoi(S(v, buf)) : def;
}

/* Game, static */

/* Hands the line for this time back through Game.PassSubtitle(String), as the engine does. */
JNIEXPORT void GAME(GetVideoSubTitle)(JNIEnv *env, jclass cls, jfloat t)
{
	char text[32];
	jmethodID pass = (*env)->GetStaticMethodID(env, cls, "PassSubtitle", "(Ljava/lang/String;)V");

	logcall("GetVideoSubTitle(%g)", t);
	snprintf(text, sizeof text, "subtitle %ds", (int)t);
	(*env)->CallStaticVoidMethod(env, cls, pass, (*env)->NewStringUTF(env, text));
}

JNIEXPORT jboolean GAME(NativeCallbackSystemStats)(JNIEnv *env, jclass cls, jlong mem, jint cpus)
{
	logcall("NativeCallbackSystemStats(%lld,%d)", (long long)mem, cpus);
	return JNI_TRUE;
}

JNIEXPORT void GAME(nativeAccelerator)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z)
{
	logcall("nativeAccelerator(%g,%g,%g)", x, y, z);
}

JNIEXPORT jint GAME(nativeCanInterrupt)(JNIEnv *env, jclass cls)
{
	logcall("nativeCanInterrupt()");
	return setting(env, "nativeCanInterrupt", 1);
}

JNIEXPORT void GAME(nativeGetInfo)(JNIEnv *env, jclass cls, jstring country, jstring id, jstring type, jstring model)
{
	char a[256], b[256], c[256], d[256];

	logcall("nativeGetInfo(%s,%s,%s,%s)", S(country, a), S(id, b), S(type, c), S(model, d));
}

/* GetCurLang, its only Java reader, has no caller; 0 is the first language. */
JNIEXPORT jint GAME(nativeGetLang)(JNIEnv *env, jclass cls)
{
	logcall("nativeGetLang()");
	return 0;
}

JNIEXPORT void GAME(nativeHaltMedia)(JNIEnv *env, jclass cls)
{
	logcall("nativeHaltMedia()");
}

JNIEXPORT void GAME(nativeInit)(JNIEnv *env, jclass cls)
{
	logcall("nativeInit()");
}

JNIEXPORT void GAME(nativeIsCircleKeyPressed)(JNIEnv *env, jclass cls, jint v)
{
	logcall("nativeIsCircleKeyPressed(%d)", v);
}

/* No level is loaded, so not the first one. */
JNIEXPORT jboolean GAME(nativeIsFirstLevel)(JNIEnv *env, jclass cls)
{
	logcall("nativeIsFirstLevel()");
	return JNI_FALSE;
}

JNIEXPORT void GAME(nativeIsFromTouchpad)(JNIEnv *env, jclass cls, jint v)
{
	logcall("nativeIsFromTouchpad(%d)", v);
}

JNIEXPORT void GAME(nativeIsGamepadDevice)(JNIEnv *env, jclass cls, jint v)
{
	logcall("nativeIsGamepadDevice(%d)", v);
}

JNIEXPORT void GAME(nativeIsXOKeysSwapped)(JNIEnv *env, jclass cls, jboolean b)
{
	logcall("nativeIsXOKeysSwapped(%d)", b);
}

JNIEXPORT void GAME(nativeOnDisableHUD)(JNIEnv *env, jclass cls, jint v)
{
	logcall("nativeOnDisableHUD(%d)", v);
}

JNIEXPORT void GAME(nativeOnKeyDown)(JNIEnv *env, jclass cls, jint key)
{
	logcall("nativeOnKeyDown(%d)", key);
}

JNIEXPORT void GAME(nativeOnKeyUp)(JNIEnv *env, jclass cls, jint key)
{
	logcall("nativeOnKeyUp(%d)", key);
}

JNIEXPORT void GAME(nativeOnMotionEventPowerA)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z, jfloat rz)
{
	logcall("nativeOnMotionEventPowerA(%g,%g,%g,%g)", x, y, z, rz);
}

JNIEXPORT void GAME(nativeOnResumeGame)(JNIEnv *env, jclass cls, jint v)
{
	logcall("nativeOnResumeGame(%d)", v);
}

JNIEXPORT void GAME(nativeOnStateChangedForTracking)(JNIEnv *env, jclass cls, jint v)
{
	logcall("nativeOnStateChangedForTracking(%d)", v);
}

JNIEXPORT void GAME(nativeOnStateEventPowerA)(JNIEnv *env, jclass cls, jint v)
{
	logcall("nativeOnStateEventPowerA(%d)", v);
}

JNIEXPORT void GAME(nativeOrientation)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z)
{
	logcall("nativeOrientation(%g,%g,%g)", x, y, z);
}

JNIEXPORT void GAME(nativeRestoreMedia)(JNIEnv *env, jclass cls)
{
	logcall("nativeRestoreMedia()");
}

JNIEXPORT void GAME(nativeSetMogaActive)(JNIEnv *env, jclass cls, jint v)
{
	logcall("nativeSetMogaActive(%d)", v);
}

JNIEXPORT void GAME(nativeSetShowLogo)(JNIEnv *env, jclass cls, jint v)
{
	logcall("nativeSetShowLogo(%d)", v);
}

JNIEXPORT jboolean GAME(processTouchpadAsPointer)(JNIEnv *env, jclass cls, jint mode, jobject parent, jboolean show)
{
	logcall("processTouchpadAsPointer(%d,%s,%d)", mode, OBJ(parent), show);
	return JNI_TRUE;
}

/* Game, instance */

JNIEXPORT jint GAME(IsInLoaded)(JNIEnv *env, jobject self)
{
	logcall("IsInLoaded()");
	return setting(env, "IsInLoaded", 1);
}

JNIEXPORT jint GAME(NativeIsInAP)(JNIEnv *env, jobject self)
{
	logcall("NativeIsInAP()");
	return 0;
}

/* GameGLSurfaceView */

JNIEXPORT void VIEW(nativeOnTouch)(JNIEnv *env, jclass cls, jint action, jint x, jint y, jint id, jlong ms)
{
	logcall("nativeOnTouch(%d,%d,%d,%d,%lld)", action, x, y, id, (long long)ms);
}

JNIEXPORT void VIEW(nativePause)(JNIEnv *env, jclass cls)
{
	logcall("nativePause()");
}

JNIEXPORT void VIEW(nativeResume)(JNIEnv *env, jclass cls)
{
	logcall("nativeResume()");
}

/* GameRenderer */

JNIEXPORT void REND(nativeInit)(JNIEnv *env, jclass cls, jint maker, jint w, jint h, jstring dataPath)
{
	char a[1024];

	logcall("nativeInit(%d,%d,%d,%s)", maker, w, h, S(dataPath, a));
}

JNIEXPORT void REND(nativeRender)(JNIEnv *env, jclass cls)
{
	logcall("nativeRender()");
}

/* MyVideoView */

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftWBHP_MyVideoView_videoFinished(JNIEnv *env, jclass cls)
{
	logcall("videoFinished()");
}
