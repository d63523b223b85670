/*
 * Prepares each joining player for the knockout game. It rebuilds the inventory from configured
 * item ids, names and slots, resets health, food and game mode, teleports the player to the spawn
 * tied to the configured map, adds short blindness and slowness, and sets a templated join
 * message. It then creates or refreshes the player's record under info plus their UUID in the
 * plugin config and saves it.
 */
package de.welsanor.knockout.listeners;

import de.welsanor.knockout.main.Main;
import de.welsanor.knockout.utils.ConfigAPI;
import de.welsanor.knockout.utils.ItemBuilder;
import de.welsanor.knockout.utils.LocAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class JoinListener
implements Listener
{
@EventHandler
public void onJoin(PlayerJoinEvent e) {
Player p = e.getPlayer();
String name = p.getName();
String op = "" + Bukkit.getOnlinePlayers().size();
String mp = "" + Bukkit.getMaxPlayers();
ItemStack kits = new ItemBuilder(ConfigAPI.getInt("item.sticks.id"), 1, ConfigAPI.getInt("item.sticks.subid")).setName(ConfigAPI.getString("item.sticks.name")).build();
ItemStack sounds = new ItemBuilder(ConfigAPI.getInt("item.sounds.id"), 1, ConfigAPI.getInt("item.sounds.subid")).setName(ConfigAPI.getString("item.sounds.name")).build();
ItemStack stats = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
SkullMeta meta = (SkullMeta)stats.getItemMeta();
meta.setOwner(p.getName());
meta.setDisplayName(ConfigAPI.getString("item.stats.name"));
stats.setItemMeta(meta);
// Config slots count from 1 while setItem takes indexes from 0, so a configured slot 1 lands at
// index 0.
Integer kitsslot = ConfigAPI.getInt("item.sticks.slot") - 1;
Integer statsslot = ConfigAPI.getInt("item.stats.slot") - 1;
Integer soundsslot = ConfigAPI.getInt("item.sounds.slot") - 1;
// Clearing first removes leftover items, so only the three configured items remain.
p.getInventory().clear();
p.getInventory().setItem(kitsslot, kits);
p.getInventory().setItem(statsslot, stats);
p.getInventory().setItem(soundsslot, sounds);
p.setHealth(ConfigAPI.getInt("setup.health"));
p.setFoodLevel(ConfigAPI.getInt("setup.foodlevel"));
p.setGameMode(GameMode.ADVENTURE);
// Map values 0 to 3 pick spawn2 to spawn5, and map 4 picks spawn1; any other value skips the
// teleport and leaves the player where they joined.
if (ConfigAPI.getInt("map") == 0) {
LocAPI.getLocTP(p, "spawn2");
} else if (ConfigAPI.getInt("map") == 1) {
LocAPI.getLocTP(p, "spawn3");
} else if (ConfigAPI.getInt("map") == 2) {
LocAPI.getLocTP(p, "spawn4");
} else if (ConfigAPI.getInt("map") == 3) {
LocAPI.getLocTP(p, "spawn5");
} else if (ConfigAPI.getInt("map") == 4) {
LocAPI.getLocTP(p, "spawn1");
}
// Durations are in ticks: blindness lasts 60 and slowness 40, about three and two seconds at 20
// ticks per second.
p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60, 100));
p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 40, 100));
p.playSound(p.getLocation(), Sound.ANVIL_USE, 1.0F, 1.0F);
e.setJoinMessage(Main.prefix + ConfigAPI.getString("message.join").replaceAll("%player%", name).replaceAll("%op%", op).replaceAll("%mp%", mp));
// First join: create the player's default stats and settings
if (Main.getInstance().getConfig().getString("info." + p.getUniqueId() + ".name") == null) {
Main.getInstance().getConfig().set("info." + p.getUniqueId() + ".name", p.getName());
Main.getInstance().getConfig().set("info." + p.getUniqueId() + ".kills", 0);
Main.getInstance().getConfig().set("info." + p.getUniqueId() + ".deaths", 0);
Main.getInstance().getConfig().set("info." + p.getUniqueId() + ".sound.inv", 1);
Main.getInstance().getConfig().set("info." + p.getUniqueId() + ".sound.kill", 0);
Main.getInstance().getConfig().set("info." + p.getUniqueId() + ".sound.death", 0);
Main.getInstance().getConfig().set("info." + p.getUniqueId() + ".stickslot", 5);
Main.getInstance().saveConfig();
} else {
// A known player only has the name rewritten, so a renamed account keeps its stats under the same
// UUID.
Main.getInstance().getConfig().set("info." + p.getUniqueId() + ".name", p.getName());
Main.getInstance().saveConfig();
}
}
}
