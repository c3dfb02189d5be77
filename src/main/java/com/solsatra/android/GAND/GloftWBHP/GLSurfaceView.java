package com.solsatra.android.GAND.GloftWBHP;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * Surface view that draws on its own GLThread. The thread keeps its EGL context across a pause and
 * starts EGL again only when the context is lost.
 */
class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Set for Adreno 205 by GameRenderer; EglHelper.swap then sleeps 21 ms after each swap on the
	 * first level.
	 */
	static boolean limitFrameRate;

	private static final GLThreadManager glThreadManager = new GLThreadManager((byte) 0);

	EglWindowSurfaceFactory windowSurfaceFactory = new DefaultWindowSurfaceFactory();
	GlProvider glWrapper;
	int debugFlags;
	EglConfigChooser2 configChooser;
	EglContextFactory contextFactory;
	int eglContextClientVersion;
	GLThread renderer;

	public GLSurfaceView(Context context)
	{
		super(context);
		getHolder().addCallback(this);
	}

	public void a(EglContextFactory factory)
	{
		contextFactory = factory;
	}

	public void a(EglConfigChooser2 chooser)
	{
		configChooser = chooser;
	}

	/**
	 * Starts the GL thread, so it must be called last.
	 */
	public void a(LifecycleCallbacks callbacks)
	{
		if (configChooser == null)
		{
			configChooser = new RgbaConfigChooser(this, true);
		}
		renderer = new GLThread(callbacks);
		renderer.start();
	}

	/**
	 * Called by native code on the GL thread after it has drawn a frame.
	 */
	public void swapBuffers()
	{
		if (!renderer.eglHelper.swap())
		{
			renderer.lost = true;
		}
	}

	public void onPause()
	{
		synchronized (glThreadManager)
		{
			renderer.paused = true;
			glThreadManager.notifyAll();
		}
	}

	public void onResume()
	{
		synchronized (glThreadManager)
		{
			renderer.paused = false;
			renderer.resumed = true;
			glThreadManager.notifyAll();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		synchronized (glThreadManager)
		{
			renderer.hasSurface = true;
			glThreadManager.notifyAll();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		synchronized (glThreadManager)
		{
			renderer.sizeChanged = true;
			glThreadManager.notifyAll();
		}
	}

	/**
	 * Returns only after the GL thread has let go of its EGL surface (or has exited).
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		synchronized (glThreadManager)
		{
			renderer.hasSurface = false;
			glThreadManager.notifyAll();
			while (renderer.surfaceHeld && !renderer.exited)
			{
				try
				{
					glThreadManager.wait();
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		synchronized (glThreadManager)
		{
			renderer.done = true;
			glThreadManager.notifyAll();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Waits for a surface and for resume, then calls onStart when a window surface is made,
	 * onResume once for the engine's init, onPause when the size changes and onDestroy for each
	 * frame. All state is guarded by glThreadManager.
	 */
	final class GLThread extends Thread
	{
		boolean exited;
		GL10 gl;
		private final LifecycleCallbacks callbacks;
		private final EglHelper eglHelper = new EglHelper(GLSurfaceView.this);
		private boolean done;
		private boolean paused;
		private boolean resumed;
		private boolean hasSurface;
		private boolean surfaceHeld;
		private boolean sizeChanged;
		private boolean lost;

		GLThread(LifecycleCallbacks callbacks)
		{
			this.callbacks = callbacks;
		}

		@Override
		public void run()
		{
			try
			{
				guardedRun();
			}
			catch (InterruptedException e)
			{
			}
			finally
			{
				eglHelper.destroySurface();
				eglHelper.finish();
				glThreadManager.exitThread(this);
			}
		}

		private void guardedRun() throws InterruptedException
		{
			boolean started = false;
			boolean initDone = false;
			while (true)
			{
				boolean created;
				boolean resized;
				boolean check;
				synchronized (glThreadManager)
				{
					while (true)
					{
						if (done)
						{
							return;
						}
						if (!hasSurface && surfaceHeld)
						{
							eglHelper.destroySurface();
							surfaceHeld = false;
							glThreadManager.notifyAll();
						}
						if (!paused && hasSurface && (started || glThreadManager.acquire(this)))
						{
							break;
						}
						glThreadManager.wait();
					}
					// A kept context is checked once after each resume.
					check = resumed && surfaceHeld;
					resumed = false;
					created = !surfaceHeld;
					surfaceHeld = true;
					resized = sizeChanged;
					sizeChanged = false;
				}

				if (check && !eglHelper.checkContext())
				{
					lost = true;
				}
				if (lost)
				{
					lost = false;
					synchronized (glThreadManager)
					{
						eglHelper.destroySurface();
						eglHelper.finish();
						glThreadManager.release(this);
						surfaceHeld = false;
						started = false;
					}
					continue;
				}

				if (!started)
				{
					eglHelper.start();
					started = true;
				}
				if (created)
				{
					gl = (GL10) eglHelper.createWindowSurface(getHolder());
					glThreadManager.initGL(gl);
					callbacks.onStart();
					if (!initDone)
					{
						callbacks.onResume();
						initDone = true;
					}
				}
				if (resized)
				{
					callbacks.onPause();
				}
				callbacks.onDestroy();
			}
		}
	}
}
