// Stand-in for a Minecraft server and the Bukkit API's Server: loads plug-in jars, then reads console lines
// (join, quit, op, tp, list, [<player>] /<command>, stop) from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File root;
	private final PrintStream out;
	private final CommandSender console;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final Set<String> seen = new HashSet<>(), ops = new HashSet<>();
	private final Map<String, Player> online = new LinkedHashMap<>();

	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		console = out::println;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
		for (String jar : args)
			server.load(new File(jar));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && server.command(line);)
			;
		server.stop();
	}

	/** Loads a plug-in jar (or classes folder) the way a server does: plugin.yml, its main class, onEnable. */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream s = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(s);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(new File(root, "plugins/" + description.get("name")));
		((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet().forEach(c -> commands.put(c.toLowerCase(), plugin));
		((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of()))
				.forEach((node, p) -> permissionDefaults.put(node, String.valueOf(p.getOrDefault("default", "op"))));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs one console line; false on stop. */
	public boolean command(String line) {
		String[] w = line.trim().split(" +");
		int at = w[0].startsWith("/") ? 0 : 1;
		CommandSender sender = at == 0 ? console : online.get(w[0]);
		JavaPlugin plugin = sender != null && at < w.length && w[at].startsWith("/") ? commands.get(w[at].substring(1).toLowerCase()) : null;
		Player p = w.length > 1 ? online.get(w[1]) : null;
		// The result of onCommand is dropped, unlike Bukkit, which shows the command's plugin.yml
		// usage text to the sender when it is false.
		if (plugin != null)
			plugin.onCommand(sender, new Command(w[at].substring(1).toLowerCase()), w[at].substring(1), Arrays.copyOfRange(w, at + 1, w.length));
		else if (w[0].equals("join") && w.length == 2)
			join(w[1]);
		else if (w[0].equals("quit") && p != null)
			quit(p);
		else if (w[0].equals("op") && w.length == 2)
			ops.add(w[1]);
		else if (w[0].equals("tp") && p != null && w.length == 5)
			p.teleport(new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
		else if (w[0].equals("list") && w.length == 1)
			for (Player q : online.values()) {
				Location l = q.getLocation();
				print(q.getName() + " | " + q.getPlayerListName() + " | " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ());
			}
		else if (w[0].equals("stop") && w.length == 1)
			return false;
		else
			print("Unknown command");
		return true;
	}

	private void join(String name) {
		Player p = new Player(this, name, new Location(world, 0, 64, 0), !seen.add(name));
		online.put(name, p);
		fire(new PlayerJoinEvent(p, name + " joined the game"));
	}

	public void quit(Player p) {
		fire(new PlayerQuitEvent(p, p.getName() + " left the game"));
		online.remove(p.getName());
	}

	private void fire(PlayerEvent e) {
		pluginManager.callEvent(e);
		if (e.getMessage() != null && !e.getMessage().isEmpty())
			broadcastMessage(e.getMessage());
	}

	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	/** A declared node follows its plugin.yml default; any other node is the operator's. */
	public boolean hasPermission(String name, String node) {
		String d = permissionDefaults.getOrDefault(node, "op");
		boolean op = ops.contains(name);
		return d.equals("true") || d.equals("op") && op || d.equals("not op") && !op;
	}

	public void print(String line) {
		out.println(line);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(online.values());
	}

	/**
	 * Prints the message once, unlike Bukkit, which sends it to every online player and the
	 * console and returns how many received it.
	 */
	public void broadcastMessage(String message) {
		print("[broadcast] " + message);
	}
}
