package com.bda.controller;

import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the gamepad SDK's client (a device; not rebuilt), with its members under the
 * names the code calls. No pad is connected until a test calls setConnected(true). The test
 * hooks setConnected and send hand an event to the listener of every client that is set up
 * (b) and not paused (c), on that listener's Handler.
 */
public final class Controller
{
	private static final List<Controller> clients = new CopyOnWriteArrayList<Controller>();
	private static int connection = 0;

	private ControllerListener listener;
	private Handler handler;
	private boolean paused;

	private Controller()
	{
	}

	public static Controller getInstance(Context context)
	{
		return new Controller();
	}

	/** init: binds the client to the pad. */
	public boolean b()
	{
		clients.add(this);
		return true;
	}

	/** setListener: events go to listener, on handler. */
	public void a(ControllerListener listener, Handler handler)
	{
		this.listener = listener;
		this.handler = handler;
	}

	/** exit: unbinds the client and drops its listener. */
	public void a()
	{
		clients.remove(this);
		listener = null;
		handler = null;
	}

	/** onPause: no events until d. */
	public void c()
	{
		paused = true;
	}

	/** onResume. */
	public void d()
	{
		paused = false;
	}

	/** getState: for state 1 (connection) 1 when connected, else 0; 0 for other states. */
	public int a(int state)
	{
		return state == 1 ? connection : 0;
	}

	/** Test hook: connects (true) or disconnects the pad and sends StateEvent(1, 1 or 0). */
	public static void setConnected(boolean connected)
	{
		connection = connected ? 1 : 0;
		send(new StateEvent(1, connection));
	}

	/** Test hook: a key event from the pad. */
	public static void send(KeyEvent event)
	{
		dispatch(l -> l.onKeyEvent(event));
	}

	/** Test hook: a stick event from the pad. */
	public static void send(MotionEvent event)
	{
		dispatch(l -> l.onMotionEvent(event));
	}

	/** Test hook: a state event from the pad (the connection state a reports is set by setConnected). */
	public static void send(StateEvent event)
	{
		dispatch(l -> l.onStateEvent(event));
	}

	private static void dispatch(Consumer<ControllerListener> call)
	{
		for (Controller c : clients)
		{
			final ControllerListener l = c.listener;
			if (!c.paused)
				c.handler.post(() -> call.accept(l));
		}
	}
}
