package me.zenrevo.amozeshkamel;

import me.zenrevo.amozeshkamel.Events.eventsclass;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        this.getServer().getConsoleSender().sendMessage("" + ChatColor.GREEN + ChatColor.BOLD + "\n\nAmozesh Plugin Has Been Enabled!\n\n");
        // The listener reads and caches the prefix when it is constructed here, before loadConfig
        // runs.
        this.getServer().getPluginManager().registerEvents(new eventsclass(), this);
        this.loadConfig();
    }

    @Override
    public void onDisable() {
        this.getServer().getConsoleSender().sendMessage("" + ChatColor.GREEN + ChatColor.BOLD + "\n\nAmozesh Plugin Has Been Disabled!\n\n");
    }

    public void loadConfig() {
        // Adds bundled defaults for missing keys, then writes config.yml.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
}
