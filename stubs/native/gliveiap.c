/*
 * Stand-in for the hub's billing library (libGLiveIAP.so). The real library is not rebuilt.
 *
 * GLLiveActivity's natives init, getItemList and buyItem. Each call appends one line
 * "name(arg1,arg2,...)" to the file named by the environment variable GAME_ENGINE_LOG
 * (default "target/engine-calls.log"), as the engine stand-in does. It answers unpaid:
 * buyItem hands the hub the "not bought" result, new AlertRunnable(1) run on the UI thread.
 */
#include "calllog.h"

#define GLA(n) JNICALL Java_com_solsatra_android_GAND_GloftWBHP_GLiveHTML_GLLiveActivity_##n

JNIEXPORT void GLA(init)(JNIEnv *env, jclass cls, jobject activity)
{
	logcall("init(%s)", OBJ(activity));
}

JNIEXPORT void GLA(getItemList)(JNIEnv *env, jclass cls, jstring filter)
{
	char a[256];

	logcall("getItemList(%s)", S(filter, a));
}

/* Not bought: GLLiveActivity.mThis.runOnUiThread(new AlertRunnable(1)). */
JNIEXPORT void GLA(buyItem)(JNIEnv *env, jclass cls, jstring item, jint quantity, jstring params)
{
	char a[256], b[256];
	jclass alert;
	jfieldID field;
	jobject activity, runnable;

	logcall("buyItem(%s,%d,%s)", S(item, a), quantity, S(params, b));
	alert = (*env)->FindClass(env, "com/solsatra/android/GAND/GloftWBHP/GLiveHTML/AlertRunnable");
	field = (*env)->GetStaticFieldID(env, cls, "mThis", "Lcom/solsatra/android/GAND/GloftWBHP/GLiveHTML/GLLiveActivity;");
	activity = (*env)->GetStaticObjectField(env, cls, field);
	if (!activity)
		return;
	runnable = (*env)->NewObject(env, alert, (*env)->GetMethodID(env, alert, "<init>", "(I)V"), 1);
	(*env)->CallVoidMethod(env, activity,
		(*env)->GetMethodID(env, cls, "runOnUiThread", "(Ljava/lang/Runnable;)V"), runnable);
}
