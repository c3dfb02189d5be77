package com.solsatra.android.GAND.GloftWBHP;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Reads the engine stand-in's record of calls (one line a call), for the tests. */
public final class EngineLog
{
	private static Path path()
	{
		String name = System.getenv("GAME_ENGINE_LOG");
		return Paths.get(name != null ? name : "target/engine-calls.log");
	}

	public static void clear() throws IOException
	{
		Files.deleteIfExists(path());
	}

	public static String calls() throws IOException
	{
		return Files.exists(path()) ? new String(Files.readAllBytes(path()), StandardCharsets.UTF_8) : "";
	}
}
