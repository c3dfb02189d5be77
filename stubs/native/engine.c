/*
 * Stand-in for the native game engine (libgame.so). The real engine is not rebuilt.
 *
 * Every native method of Game, GameGLSurfaceView, GameRenderer, MyVideoView and
 * IGPFreemiumActivity is here. Each call appends one line "name(arg1,arg2,...)" to the file
 * named by the environment variable GAME_ENGINE_LOG (default "target/engine-calls.log"):
 * strings as their text, null as null, booleans 0/1, floats with %g, objects as obj.
 * Each returns what lets the Java side go on; IsInLoaded and nativeCanInterrupt (1) take a
 * test's setting (see setting()).
 */
#include "calllog.h"

#define GAME(n) JNICALL Java_com_solsatra_android_GAND_GloftWBHP_Game_##n
#define VIEW(n) JNICALL Java_com_solsatra_android_GAND_GloftWBHP_GameGLSurfaceView_##n
#define REND(n) JNICALL Java_com_solsatra_android_GAND_GloftWBHP_GameRenderer_##n
#define OBJ(o) ((o) ? "obj" : "null")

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
	if (pass)
		(*env)->CallStaticVoidMethod(env, cls, pass, (*env)->NewStringUTF(env, text));
}

JNIEXPORT jboolean GAME(NativeCallbackInterruptionChanged)(JNIEnv *env, jclass cls, jboolean b)
{
	logcall("NativeCallbackInterruptionChanged(%d)", b);
	return JNI_TRUE;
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

JNIEXPORT void GAME(nativeOnPauseInfo)(JNIEnv *env, jclass cls)
{
	logcall("nativeOnPauseInfo()");
}

JNIEXPORT void GAME(nativeOnResumeGame)(JNIEnv *env, jclass cls, jint v)
{
	logcall("nativeOnResumeGame(%d)", v);
}

JNIEXPORT void GAME(nativeOnResumeInfo)(JNIEnv *env, jclass cls)
{
	logcall("nativeOnResumeInfo()");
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

JNIEXPORT void GAME(nativePauseEvent)(JNIEnv *env, jclass cls)
{
	logcall("nativePauseEvent()");
}

JNIEXPORT void GAME(nativeRestoreMedia)(JNIEnv *env, jclass cls)
{
	logcall("nativeRestoreMedia()");
}

JNIEXPORT void GAME(nativeResumeEvent)(JNIEnv *env, jclass cls)
{
	logcall("nativeResumeEvent()");
}

JNIEXPORT void GAME(nativeSavaBytesToFile)(JNIEnv *env, jclass cls, jbyteArray bytes)
{
	logcall("nativeSavaBytesToFile(%s)", OBJ(bytes));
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

JNIEXPORT void GAME(NativeCallback_1Cleanup)(JNIEnv *env, jobject self)
{
	logcall("NativeCallback_Cleanup()");
}

JNIEXPORT void GAME(NativeCallback_1ContentPurchased)(JNIEnv *env, jobject self, jstring article)
{
	char a[256];

	logcall("NativeCallback_ContentPurchased(%s)", S(article, a));
}

JNIEXPORT jstring GAME(NativeCallback_1GetGraphicsPath)(JNIEnv *env, jobject self)
{
	logcall("NativeCallback_GetGraphicsPath()");
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean GAME(NativeCallback_1Init)(JNIEnv *env, jobject self, jint w, jint h, jfloat scale, jboolean multi, jobject assets, jboolean sane)
{
	logcall("NativeCallback_Init(%d,%d,%g,%d,%s,%d)", w, h, scale, multi, OBJ(assets), sane);
	return JNI_TRUE;
}

JNIEXPORT jboolean GAME(NativeCallback_1InitEGLCallback)(JNIEnv *env, jobject self)
{
	logcall("NativeCallback_InitEGLCallback()");
	return JNI_TRUE;
}

JNIEXPORT jboolean GAME(NativeCallback_1InputEvent)(JNIEnv *env, jobject self, jint type, jint count, jint index, jint action, jlong ms)
{
	logcall("NativeCallback_InputEvent(%d,%d,%d,%d,%lld)", type, count, index, action, (long long)ms);
	return JNI_TRUE;
}

JNIEXPORT jboolean GAME(NativeCallback_1KeyEvent)(JNIEnv *env, jobject self, jint type, jint player, jint key, jobject event)
{
	logcall("NativeCallback_KeyEvent(%d,%d,%d,%s)", type, player, key, OBJ(event));
	return JNI_TRUE;
}

JNIEXPORT void GAME(NativeCallback_1KeyboardFinished)(JNIEnv *env, jobject self, jstring s)
{
	char a[256];

	logcall("NativeCallback_KeyboardFinished(%s)", S(s, a));
}

JNIEXPORT void GAME(NativeCallback_1LanguageSet)(JNIEnv *env, jobject self, jstring lang)
{
	char a[256];

	logcall("NativeCallback_LanguageSet(%s)", S(lang, a));
}

JNIEXPORT void GAME(NativeCallback_1MovieFinished)(JNIEnv *env, jobject self)
{
	logcall("NativeCallback_MovieFinished()");
}

JNIEXPORT void GAME(NativeCallback_1NetworkUpdate)(JNIEnv *env, jobject self, jboolean available, jboolean limited)
{
	logcall("NativeCallback_NetworkUpdate(%d,%d)", available, limited);
}

JNIEXPORT void GAME(NativeCallback_1PostInitUpdate)(JNIEnv *env, jobject self, jint w, jint h)
{
	logcall("NativeCallback_PostInitUpdate(%d,%d)", w, h);
}

JNIEXPORT void GAME(NativeCallback_1Render)(JNIEnv *env, jobject self, jint noRendering, jint v)
{
	logcall("NativeCallback_Render(%d,%d)", noRendering, v);
}

JNIEXPORT jint GAME(NativeIsInAP)(JNIEnv *env, jobject self)
{
	logcall("NativeIsInAP()");
	return 0;
}

/* GameGLSurfaceView */

JNIEXPORT void VIEW(nativeClearInput)(JNIEnv *env, jclass cls)
{
	logcall("nativeClearInput()");
}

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

JNIEXPORT void REND(nativeDestroy)(JNIEnv *env, jclass cls)
{
	logcall("nativeDestroy()");
}

JNIEXPORT void REND(nativeInit)(JNIEnv *env, jclass cls, jint maker, jint w, jint h, jstring dataPath)
{
	char a[1024];

	logcall("nativeInit(%d,%d,%d,%s)", maker, w, h, S(dataPath, a));
}

JNIEXPORT void REND(nativeRender)(JNIEnv *env, jclass cls)
{
	logcall("nativeRender()");
}

JNIEXPORT void REND(nativeResize)(JNIEnv *env, jclass cls, jint w, jint h)
{
	logcall("nativeResize(%d,%d)", w, h);
}

JNIEXPORT void REND(nativeSetIsKindleBar)(JNIEnv *env, jclass cls, jboolean b)
{
	logcall("nativeSetIsKindleBar(%d)", b);
}

/* MyVideoView */

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftWBHP_MyVideoView_videoFinished(JNIEnv *env, jclass cls)
{
	logcall("videoFinished()");
}

/* IGPFreemiumActivity */

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftWBHP_IGPFreemiumActivity_nativeInit(JNIEnv *env, jclass cls)
{
	logcall("nativeInit()");
}
