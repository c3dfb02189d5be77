package com.solsatra.android.GAND.GloftWBHP;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

/**
 * Tracks which GLThread owns the GL, and whether the renderer string has been read.
 */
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

	GLThreadManager(byte byte0)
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

	/**
	 * Marks the thread exited, frees ownership if it held it, and wakes waiters.
	 */
	public final synchronized void exitThread(GLSurfaceView.GLThread glthread)
	{
		Log.i("Game", (new StringBuilder("exiting tid=")).append(glthread.getId()).toString());
		glthread.exited = true;
		if (owner == glthread)
		{
			owner = null;
		}
		notifyAll();
	}

	/**
	 * Runs its body only once per manager and reads GL_RENDERER (7937) from the first context that
	 * calls it.
	 */
	public final synchronized void initGL(GL10 gl10)
	{
		if (!glChecked)
		{
			resetCounter();
			if (counter < MAX_COUNT)
			{
				gl10.glGetString(7937);
				limitReached = false;
				notifyAll();
			}
			glChecked = true;
		}
	}

	/**
	 * Callers must already hold this manager's monitor, since notifyAll requires it; this method
	 * does not lock. Returns true if the caller now owns the GL, and false when another thread
	 * owns it and limitReached is false.
	 */
	public final boolean acquire(GLSurfaceView.GLThread glthread)
	{
		boolean flag = true;
		if ((owner == glthread) || (owner == null))
		{
			owner = glthread;
			notifyAll();
		} else
		{
			resetCounter();
			if (!limitReached)
			{
				flag = false;
			}
		}
		
		return flag;
	}

	/**
	 * Same locking rule as acquire; waiters are always woken, even if the caller was not the
	 * owner.
	 */
	public final void release(GLSurfaceView.GLThread glthread)
	{
		if (owner == glthread)
		{
			owner = null;
		}
		notifyAll();
	}
}
