/*
 * Drives player joins and quits through console lines and checks the broadcast lines they produce.
 * Each test starts the server with its own config.yml lines (prefix, enablejoin, enableleave),
 * which change those lines.
 */
package me.zenrevo.amozeshkamel;

import static org.junit.Assert.assertEquals;

import org.bukkit.entity.Player;
import org.junit.Test;

public class JoinLeaveTest extends PluginTest {
	/**
	 * Every expected line starts with the server's "[broadcast] " marker, then the default prefix
	 * and one space.
	 */
	static final String PREFIX = "[broadcast] §8[§6Amozesh§8] ";

	@Test
	public void joinBroadcastsFirstJoinThenJoinMessage() throws Exception {
		start();
		assertEquals(PREFIX + "§dWelcome Steve to the server for the first time!\n", run("join Steve"));
		// The second join of the same name counts as played before, so the expected line changes
		// from the first-time welcome to the plain join line.
		run("quit Steve");
		assertEquals(PREFIX + "§aSteve joined the game\n", run("join Steve"));
	}

	@Test
	public void quitBroadcastsLeaveMessage() throws Exception {
		start();
		run("join Steve");
		assertEquals(PREFIX + "§cSteve left the game\n", run("quit Steve"));
	}

	@Test
	public void prefixNoneInAnyCaseDropsPrefixAndSpace() throws Exception {
		// The mixed case checks that none is matched regardless of case; the messages then follow
		// the marker directly.
		start("prefix: NoNe");
		assertEquals("[broadcast] §dWelcome Steve to the server for the first time!\n", run("join Steve"));
		assertEquals("[broadcast] §cSteve left the game\n", run("quit Steve"));
	}

	@Test
	public void disabledMessagesLeaveServersOwnAndResetDisplayName() throws Exception {
		// With both switched off, the server's own join and quit lines are broadcast unchanged,
		// yet quitting still sets the display name back to the player's name.
		start("enablejoin: false", "enableleave: false");
		assertEquals("[broadcast] Steve joined the game\n", run("join Steve"));
		Player steve = server.getOnlinePlayers().iterator().next();
		steve.setDisplayName("Boss");
		assertEquals("[broadcast] Steve left the game\n", run("quit Steve"));
		assertEquals("Steve", steve.getDisplayName());
	}
}
