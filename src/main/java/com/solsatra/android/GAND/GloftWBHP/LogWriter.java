/*
 * Writer that buffers characters and emits one verbose log line, tagged GLSurfaceView, per
 * newline; EglHelper hands it to GLDebugHelper. Text after the last newline stays buffered until
 * flush or close, and empty lines are never logged.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.util.Log;

import java.io.Writer;

final class LogWriter extends Writer
{

	private StringBuilder buffer;

	LogWriter()
	{
		buffer = new StringBuilder();
	}

	private void flushBuffer()
	{
		if (buffer.length() > 0)
		{
			Log.v("GLSurfaceView", buffer.toString());
			buffer.delete(0, buffer.length());
		}
	}

	public final void close()
	{
		flushBuffer();
	}

	public final void flush()
	{
		flushBuffer();
	}

	public final void write(char[] buf, int offset, int count)
	{
		for (int k = 0; k < count; k++)
		{
			char c = buf[offset + k];
			if (c == '\n')
			{
				flushBuffer();
			} else
			{
				buffer.append(c);
			}
		}

	}
}
