package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Data at start: the bundled data archive and SDPath.txt. */
@RunWith(RobolectricTestRunner.class)
public class GameSystemDataTest
{
	/** extractAssets writes to /data/data/<package>/, which the launcher makes as an install does. */
	@Test
	public void dataArchiveIsUnpackedOnceAndSDPathNamesTheStorageFolder() throws Exception
	{
		File placeholder = new File("/data/data/com.solsatra.android.GAND.GloftWBHP/placeholder.txt");
		placeholder.delete();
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
