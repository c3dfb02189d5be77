/*
 * Stand-in for the hub's billing library (libGLiveIAP.so). The real library is not rebuilt.
 *
 * GLLiveActivity's natives init, getItemList and buyItem. Each call appends one line
 * "name(arg1,arg2,...)" to the file named by the environment variable GAME_ENGINE_LOG
 * (default "target/engine-calls.log"), as the engine stand-in does. It answers unpaid:
 * buyItem hands the hub the "not bought" result, new AlertRunnable(1) run on the UI thread.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

#define GLA(n) JNICALL Java_com_solsatra_android_GAND_GloftWBHP_GLiveHTML_GLLiveActivity_##n
#define S(s, buf) str(env, s, buf, sizeof buf)

/* Appends one line to the call log; the file is closed (so flushed) at once. */
static void logcall(const char *fmt, ...)
{
	const char *path = getenv("GAME_ENGINE_LOG");
	FILE *f = fopen(path && *path ? path : "target/engine-calls.log", "a");
	va_list ap;

	if (!f)
		return;
	va_start(ap, fmt);
	vfprintf(f, fmt, ap);
	va_end(ap);
	fputc('\n', f);
	fclose(f);
}

/* The text of a Java string, or "null". */
static const char *str(JNIEnv *env, jstring s, char *buf, size_t n)
{
	const char *c;

	if (!s)
		return "null";
	c = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf, n, "%s", c ? c : "");
	if (c)
		(*env)->ReleaseStringUTFChars(env, s, c);
	return buf;
}

JNIEXPORT void GLA(init)(JNIEnv *env, jclass cls, jobject activity)
{
	logcall("init(%s)", activity ? "obj" : "null");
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
	if (!alert || !field)
		return;
	activity = (*env)->GetStaticObjectField(env, cls, field);
	if (!activity)
		return;
	runnable = (*env)->NewObject(env, alert, (*env)->GetMethodID(env, alert, "<init>", "(I)V"), 1);
	(*env)->CallVoidMethod(env, activity,
		(*env)->GetMethodID(env, cls, "runOnUiThread", "(Ljava/lang/Runnable;)V"), runnable);
}
