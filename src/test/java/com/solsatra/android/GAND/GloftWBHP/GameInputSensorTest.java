/*
 * Feeds readings through Robolectric's sensor shadow into the launched game. It checks which
 * readings reach the engine and how orientation readings change the requested screen orientation.
 * The sensors are registered before the launch so that the game finds them. The test then walks
 * through accuracy changes, a stop and restart, the logo phase and the interrupt property. It ends
 * by destroying the activity and checking that no listener is left.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static com.solsatra.android.GAND.GloftWBHP.GameInputTest.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Readings from the system: Game forwards them to the engine while accuracy is good and it is
 * started; OrientationListener flips landscape on a tilt of 45° or more.
 */
@RunWith(RobolectricTestRunner.class)
public class GameInputSensorTest
{
	private ShadowSensorManager sensors;
	/**
	 * Created by the shadow and registered with the sensor manager only inside the test, before
	 * the launch.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);

	/** The system's reading to every listener of the sensor. */
	private void read(Sensor sensor, float... values)
	{
		// The timestamp is fixed, so only the values differ between readings.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).setTimestamp(1000000L).build(), sensor);
	}

	private void accuracy(int accuracy)
	{
		// Reports an accuracy change for the accelerometer to every registered listener.
		for (SensorEventListener listener : sensors.getListeners())
			listener.onAccuracyChanged(accelerometer, accuracy);
	}

	@Test
	public void readingsReachEngineAndTiltFlipsLandscape() throws Exception
	{
		sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);
		sensors.addSensor(orientation);
		ActivityController<Activity> controller = GameLauncher.launch();
		Activity game = controller.get();
		EngineLog.clear();

		// Sent before any accuracy report, so it is dropped; the same reading sent after HIGH is
		// forwarded.
		read(accelerometer, 1, 2, 3);
		accuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		read(accelerometer, 1, 2, 3);
		read(orientation, 0, 10, 20);
		// LOW stops forwarding, so 4,5,6 never appears, and MEDIUM starts it again.
		accuracy(SensorManager.SENSOR_STATUS_ACCURACY_LOW);
		read(accelerometer, 4, 5, 6);
		accuracy(SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
		read(accelerometer, 7, 8, 9);
		// While stopped, the 1,1,1 reading is dropped; after resume, 2,2,2 gets through.
		controller.pause().stop();
		read(accelerometer, 1, 1, 1);
		controller.restart().resume();
		read(accelerometer, 2, 2, 2);
		// The system's legacy listener layer hands the accelerometer negated and the roll negated.
		assertEquals("nativeAccelerator(-1,-2,-3)\nnativeOrientation(0,10,-20)\nnativeAccelerator(-7,-8,-9)\nnativeAccelerator(-2,-2,-2)\n",
				calls("nativeAccelerator(", "nativeOrientation("));

		// The requested-orientation values for landscape and reverse landscape.
		int landscape = 0, reverse = 8;
		read(orientation, 0, 50, 0);
		assertEquals("while the logo shows", landscape, game.getRequestedOrientation());
		// Polls for up to 15 s until the logo phase ends.
		for (long end = System.currentTimeMillis() + 15000; Game.isShowingLogo && System.currentTimeMillis() < end; )
			Thread.sleep(50);
		assertFalse(Game.isShowingLogo);
		// With this property at 0, a tilt leaves the orientation unchanged; the property is
		// cleared right after so that later readings are unaffected.
		System.setProperty("engine.nativeCanInterrupt", "0");
		read(orientation, 0, 50, 0);
		System.clearProperty("engine.nativeCanInterrupt");
		assertEquals("while the engine cannot be interrupted", landscape, game.getRequestedOrientation());

		// A pitch of 50 flips to reverse, 30 is below 45 and keeps reverse, and -45 flips back to
		// landscape.
		int[] pitches = {50, 50, 30, -45};
		int[] expected = {reverse, reverse, reverse, landscape};
		for (int i = 0; i < pitches.length; i++)
		{
			read(orientation, 0, pitches[i], 0);
			assertEquals("pitch " + pitches[i], expected[i], game.getRequestedOrientation());
		}

		// Destroying the activity must unregister every listener.
		controller.pause().stop().destroy();
		assertTrue("listeners left after destroy", sensors.getListeners().isEmpty());
	}
}
