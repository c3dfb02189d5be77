/*
 * The call record that the native stand-ins share: one line "name(arg1,arg2,...)" a call, appended
 * to the file named by the environment variable GAME_ENGINE_LOG (default "target/engine-calls.log").
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

#define S(s, buf) str(env, s, buf, sizeof buf)
#define OBJ(o) ((o) ? "obj" : "null")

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
