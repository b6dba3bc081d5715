/*
 * Runs /proevent lines as the operator Admin and the plain player Steve and checks what each
 * prints. Every test starts a fresh server, so the spawn and the enabled flag begin unset.
 */
package me.zenrevo.amozeshkamel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

public class ProEventTest extends PluginTest {
	/** Starts with the operator Admin and the player Steve online, then runs these lines. */
	void ready(String... lines) throws Exception {
		start();
		run("join Admin", "op Admin", "join Steve");
		run(lines);
	}

	/**
	 * Checks only that each part occurs somewhere in the log, so the order of lines and any extra
	 * lines go unchecked.
	 */
	static void has(String log, String... parts) {
		for (String part : parts)
			assertTrue(part + " in " + log, log.contains(part));
	}

	@Test
	public void createEnableJoinMessageDisable() throws Exception {
		// Moving Admin first gives the spawn known coordinates, which create echoes and join later
		// gives to Steve.
		ready("tp Admin 10 70 -5");
		has(run("Admin /proevent create"), "Spawn Has Been Set", "World: §fworld", "X: §f10.0", "Y: §f70.0", "Z: §f-5.0");
		has(run("Admin /proevent enable"), "You Have Enabled The Event!!");
		// list prints name, list name, world and position, so the last part shows that Steve got
		// the (E) tag and stands at the spawn.
		has(run("Steve /proevent join", "list"), "[to Steve] §8[§cEvent§8] §aYou Have Joined",
				"[broadcast] §8[§cEvent§8] §bSteve§a Has Joined", "Steve | Steve§7§l (§c§lE§7§l) | world 10.0 70.0 -5.0");
		// The &a in the text must come out as §a in the broadcast.
		has(run("Admin /proevent message &aHello"), "[broadcast] §7[§cEvent§7]", "§aHello");
		has(run("Admin /proevent disable"), "You Have Disabled The Event!!", "/ProEvent Tpall");
	}

	@Test
	public void helpIsFullOnlyWithEventHelp() throws Exception {
		ready();
		// Full help is a header, eight entries and a footer: ten lines.
		assertEquals(10, run("Admin /proevent help").split("\n").length);
		String log = run("Steve /proevent help");
		has(log, "[to Steve] §c- §6/ProEvent Join", "[to Steve] §c- §6/ProEvent Leave");
		assertEquals(2, log.split("\n").length);
	}

	@Test
	public void leaveKicksBroadcastsAndResetsListName() throws Exception {
		ready();
		// Index 1 is Steve because online players keep their join order.
		Player steve = (Player) server.getOnlinePlayers().toArray()[1];
		// A changed list name makes it visible that leave resets it to the plain name.
		steve.setPlayerListName("tag");
		has(run("Steve /proevent leave"), "[kicked Steve] §8[§cEvent§8] §cYou Have Left The Event!!", "[broadcast] §8[§cEvent§8] §bSteve§aHas Left");
		assertEquals("Steve", steve.getPlayerListName());
	}

	@Test
	public void tpallMovesEveryOnlinePlayerToSender() throws Exception {
		ready("tp Admin 1 2 3", "join Alex");
		String list = run("Admin /proevent tpall", "list");
		// Three players online give three list lines.
		assertEquals(3, list.split("\n").length);
		// Players join at height 64, so no 64.0 in the list means every player, Alex included, was
		// moved to 1 2 3.
		assertFalse(list.contains("64.0"));
	}

	@Test
	public void wrongUseIsRefused() throws Exception {
		ready();
		has(run("Admin /proevent"), "Not Enough Arguments!");
		// With no player name first, the line runs as the console.
		has(run("/proevent help"), "You Must Be A Player To Execute This Command!");
		has(run("Admin /proevent enable"), "There Are No Available Event!");
		has(run("Admin /proevent message"), "Enter The Message!");
		has(run("Admin /proevent message hi"), "There Are No Enable Event!");
		has(run("Steve /proevent join"), "There Are No Enable Event!");
		// Steve lacks event.create, so create matches nothing and prints nothing; the enable after
		// it confirms that no spawn was set.
		assertEquals("", run("Steve /proevent create"));
		has(run("Admin /proevent enable"), "There Are No Available Event!");
	}
}
