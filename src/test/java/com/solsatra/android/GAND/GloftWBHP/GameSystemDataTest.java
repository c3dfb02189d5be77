package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Data at start (issue 4, job 11): the bundled data archive and SDPath.txt. */
@RunWith(RobolectricTestRunner.class)
public class GameSystemDataTest
{
	/**
	 * extractAssets writes to the device path /data/data/<package>/, which must exist as on a
	 * device; the test makes it on this host and removes what it made.
	 */
	@Test
	public void dataArchiveIsUnpackedOnceAndSDPathNamesTheStorageFolder() throws Exception
	{
		List<File> made = new ArrayList<File>();
		for (File dir = new File("/data/data/com.solsatra.android.GAND.GloftWBHP"); !dir.exists(); dir = dir.getParentFile())
			made.add(0, dir);
		for (File dir : made)
			dir.mkdir();
		File placeholder = new File("/data/data/com.solsatra.android.GAND.GloftWBHP/placeholder.txt");
		try
		{
			GameLauncher.launch();
			assertEquals("placeholder\n", Files.readString(placeholder.toPath()));
			assertEquals(Game.getSDFolder() + "/AOWGame/", Game.sm_sStoragePath);

			// A later start keeps what is already there.
			Files.writeString(placeholder.toPath(), "changed");
			GameLauncher.launch();
			assertEquals("changed", Files.readString(placeholder.toPath()));
		}
		finally
		{
			placeholder.delete();
			for (int i = made.size() - 1; i >= 0; i--)
				made.get(i).delete();
		}
	}

	/** SDPath.txt's first line names the folder; an empty file keeps the default. */
	@Test
	public void sdPathFirstLineOrDefault()
	{
		assertEquals("Folder", Game.ReadFileServingPath(new ByteArrayInputStream("Folder\nOther\n".getBytes(StandardCharsets.UTF_8)), "AOWGame"));
		assertEquals("AOWGame", Game.ReadFileServingPath(new ByteArrayInputStream(new byte[0]), "AOWGame"));
	}
}
