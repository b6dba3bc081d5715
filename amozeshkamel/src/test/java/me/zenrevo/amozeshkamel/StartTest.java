/*
 * Starts the plug-in without a config.yml, checks both enable messages and the written config,
 * then stops the server and checks both disable messages.
 */
package me.zenrevo.amozeshkamel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class StartTest extends PluginTest {
	@Test
	public void enablesBothPartsWritesDefaultConfigAndDisables() throws Exception {
		String log = start();
		assertTrue(log.contains("Amozesh Plugin Has Been Enabled!") && log.contains("ProEvents Plugin Has Been Enabled!"));
		// Comment lines are stripped from the bundled file because the saved config is written
		// from parsed values.
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), "UTF-8").replaceAll("(?m)^#.*\n", ""),
				new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/amozeshkamel/config.yml").toPath()), "UTF-8"));
		server.stop();
		log = run();
		assertTrue(log.contains("Amozesh Plugin Has Been Disabled!") && log.contains("ProEvents Plugin Has Been Disabled!"));
	}
}
