/*
 * Replaces the default join and quit lines with configurable server-wide broadcasts. Each handler
 * reads the plugin config on every event and picks a message key. It substitutes %name% and
 * %displayname%, translates & color codes, and puts the cached prefix in front unless the live
 * prefix setting is "none". Both handlers also reset the display name to the account name when
 * enableleave is false.
 */
package me.zenrevo.amozeshkamel.Events;

import me.zenrevo.amozeshkamel.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class eventsclass implements Listener {
    /**
     * Requires Main to be loaded; the listener shares its config.
     */
    private Plugin plugin = Main.getPlugin(Main.class);
    /**
     * Computed once; a prefix changed later is only seen by the live "none" checks below.
     */
    public String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prefix"));

    @EventHandler
    public void onJoin(PlayerJoinEvent ev) {
        Player p = ev.getPlayer();
        // Read on each join, so this flag is checked against the current config rather than a
        // cached value.
        if (plugin.getConfig().getBoolean("enablejoin")) {
            // Replaces the default join message so only the broadcast below appears.
            ev.setJoinMessage("");
            // Players who have never joined before get firstjoinmessage instead.
            if (p.hasPlayedBefore()) {
                // A prefix of "none", in any case, drops both the prefix and its trailing space.
                if (plugin.getConfig().getString("prefix").equalsIgnoreCase("none"))
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("joinmessage").replace("%name%", p.getName()).replace("%displayname%", p.getDisplayName())));
                else
                    Bukkit.broadcastMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("joinmessage").replace("%name%", p.getName()).replace("%displayname%", p.getDisplayName())));
            } else {
                // Mirrors the returning-player branch and differs only in reading the
                // firstjoinmessage key.
                if (plugin.getConfig().getString("prefix").equalsIgnoreCase("none"))
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("firstjoinmessage").replace("%name%", p.getName()).replace("%displayname%", p.getDisplayName())));
                else
                    Bukkit.broadcastMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("firstjoinmessage").replace("%name%", p.getName()).replace("%displayname%", p.getDisplayName())));
            }

        }
        // Runs whether or not join messages are enabled. It depends on enableleave, not
        // enablejoin.
        if (!plugin.getConfig().getBoolean("enableleave"))
            p.setDisplayName(p.getName());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent ev) {
        Player p = ev.getPlayer();
        if (plugin.getConfig().getBoolean("enableleave")) {
            // Suppresses the default quit line so that only the custom broadcast is shown.
            ev.setQuitMessage("");
            // Example: with prefix "&a[S]" and leavemessage "&7%name% left", player Steve produces
            // "§a[S] §7Steve left".
            if (plugin.getConfig().getString("prefix").equalsIgnoreCase("none"))
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("leavemessage").replace("%name%", p.getName()).replace("%displayname%", p.getDisplayName())));
            else
                Bukkit.broadcastMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("leavemessage").replace("%name%", p.getName()).replace("%displayname%", p.getDisplayName())));
        }
        // Never true when the broadcast above ran, so a reset display name never affects that
        // message.
        if (!plugin.getConfig().getBoolean("enableleave"))
            p.setDisplayName(p.getName());
    }

}
