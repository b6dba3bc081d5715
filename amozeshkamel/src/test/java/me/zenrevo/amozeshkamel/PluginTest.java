package me.zenrevo.amozeshkamel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in from its plugin.yml in the built classes into the stand-in server, as a server does. */
abstract class PluginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	/** Starts the server, with these lines in config.yml if any; returns what the start printed. */
	String start(String... config) throws Exception {
		File file = new File(folder.getRoot(), "plugins/amozeshkamel/config.yml");
		if (config.length > 0) {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), String.join("\n", config).getBytes("UTF-8"));
		}
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
		return run();
	}

	/** Runs console lines; returns what they printed. */
	String run(String... lines) throws Exception {
		for (String line : lines)
			server.command(line);
		String s = out.toString("UTF-8");
		out.reset();
		return s;
	}
}
