/*
 * Shared monitor that lets one GL thread at a time own the GL context. acquire hands ownership to
 * the calling thread when nobody or that same thread owns it, while release and exitThread give it
 * up, and each change wakes waiting threads through notifyAll. initGL makes a one-time probe on
 * the first GL object it gets and clears limitReached, which acquire consults when another thread
 * already owns the context.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

final class GLThreadManager
{

	private boolean initialized;

	private int counter;

	private boolean limitReached;

	private GLSurfaceView.GLThread owner;

	private int refCount;

	private static final int MAX_COUNT = 131072;

	private boolean glChecked;

	private GLThreadManager()
	{
	}

	GLThreadManager(byte unused)
	{
		this();
	}

	private void resetCounter()
	{
		if (!initialized)
		{
			counter = 0;
			if (counter >= MAX_COUNT)
			{
				limitReached = true;
			}
			initialized = true;
		}
	}

	public final synchronized void exitThread(GLSurfaceView.GLThread thread)
	{
		Log.i("Game", (new StringBuilder("exiting tid=")).append(thread.getId()).toString());
		thread.exited = true;
		if (owner == thread)
		{
			owner = null;
		}
		notifyAll();
	}

	/**
	 * Runs its body only once per manager and reads GL_RENDERER from the first context that
	 * calls it.
	 */
	public final synchronized void initGL(GL10 gl)
	{
		if (!glChecked)
		{
			resetCounter();
			if (counter < MAX_COUNT)
			{
				gl.glGetString(GL10.GL_RENDERER);
				limitReached = false;
				notifyAll();
			}
			glChecked = true;
		}
	}

	/**
	 * acquire and release call notifyAll without synchronizing themselves, so callers must already
	 * hold this manager's lock or the call throws IllegalMonitorStateException.
	 */
	public final boolean acquire(GLSurfaceView.GLThread thread)
	{
		boolean acquired = true;
		if ((owner == thread) || (owner == null))
		{
			owner = thread;
			notifyAll();
		} else
		{
			resetCounter();
			// With another owner present, acquire still reports success while limitReached is true
			// and reports failure otherwise.
			if (!limitReached)
			{
				acquired = false;
			}
		}
		
		return acquired;
	}

	public final void release(GLSurfaceView.GLThread thread)
	{
		if (owner == thread)
		{
			owner = null;
		}
		notifyAll();
	}
}
