package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import standin.StandInServer;

/**
 * The start: does the host's part for the game under Robolectric, as a device does, and no more.
 * It makes the app's data folder and grants the manifest's permissions as an install does,
 * launches the manifest's launcher activity, hands a started installer's result back, brings the
 * game to resumed in landscape, prints the view tree and saves a screenshot to
 * target/screenshot.png. Run it with the README's start command.
 * The stand-in server (stubs/server) answers the game's URLs during the start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class GameLauncher
{
	/** Launches the launcher activity and returns its controller, resumed. */
	@SuppressWarnings("unchecked")
	public static ActivityController<Activity> launch() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		if (info.requestedPermissions != null)
			shadowOf(app).grantPermissions(info.requestedPermissions);
		// An install makes the app's data folder at the device path that the game writes to.
		new File("/data/data/" + app.getPackageName()).mkdirs();
		// A device has free space on its data partition (the simulator reports none).
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);

		Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
		Class<Activity> main = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		ActivityController<Activity> controller = Robolectric.buildActivity(main, launch).setup();

		// An activity started for a result runs over the launcher activity and hands its result back.
		ShadowActivity.IntentForResult started;
		while ((started = shadowOf(controller.get()).getNextStartedActivityForResult()) != null)
		{
			controller.pause().stop();
			Class<Activity> other = (Class<Activity>) Class.forName(started.intent.getComponent().getClassName());
			ActivityController<Activity> child = Robolectric.buildActivity(other, started.intent).setup();
			ShadowActivity result = shadowOf(child.get());
			child.pause().stop().destroy();
			shadowOf(controller.get()).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
			controller.restart().resume();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** Lets the looper thread handle what is posted until the condition holds (at most 15 s). */
	public static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void start() throws Exception
	{
		StandInServer server = StandInServer.start();
		Activity activity = launch().get();
		View root = activity.getWindow().getDecorView();
		print(root, "");

		Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png"))
		{
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png");
		server.stop();
	}

	private static void print(View view, String indent)
	{
		String id = view.getId() > 0 ? " #" + view.getId() : "";
		System.out.println(indent + view.getClass().getName() + id + " " + view.getWidth() + "x" + view.getHeight()
				+ (view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible"));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
