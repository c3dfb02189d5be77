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
	GLThread glThread;

	public GLSurfaceView(Context context)
	{
		super(context);
		getHolder().addCallback(this);
	}

	public void setEGLContextFactory(EglContextFactory factory)
	{
		contextFactory = factory;
	}

	public void setEGLConfigChooser(EglConfigChooser2 chooser)
	{
		configChooser = chooser;
	}

	/**
	 * Starts the GL thread, so it must be called last.
	 */
	public void setRenderer(LifecycleCallbacks callbacks)
	{
		if (configChooser == null)
		{
			configChooser = new RgbaConfigChooser(this, true);
		}
		glThread = new GLThread(callbacks);
		glThread.start();
	}

	/**
	 * Called by native code on the GL thread after it has drawn a frame.
	 */
	public void swapBuffers()
	{
		if (!glThread.eglHelper.swap())
		{
			glThread.lost = true;
		}
	}

	public void onPause()
	{
		synchronized (glThreadManager)
		{
			glThread.paused = true;
			glThreadManager.notifyAll();
		}
	}

	public void onResume()
	{
		synchronized (glThreadManager)
		{
			glThread.paused = false;
			glThread.resumed = true;
			glThreadManager.notifyAll();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		synchronized (glThreadManager)
		{
			glThread.hasSurface = true;
			glThreadManager.notifyAll();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		synchronized (glThreadManager)
		{
			glThread.sizeChanged = true;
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
			glThread.hasSurface = false;
			glThreadManager.notifyAll();
			while (glThread.surfaceHeld && !glThread.exited)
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
			glThread.done = true;
			glThreadManager.notifyAll();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Waits for a surface and for resume, then calls onSurfaceCreated when a window surface is made,
	 * onInit once for the engine's init, onSurfaceChanged when the size changes and onDrawFrame for
	 * each frame. All state is guarded by glThreadManager.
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
					callbacks.onSurfaceCreated();
					if (!initDone)
					{
						callbacks.onInit();
						initDone = true;
					}
				}
				if (resized)
				{
					callbacks.onSurfaceChanged();
				}
				callbacks.onDrawFrame();
			}
		}
	}
}
