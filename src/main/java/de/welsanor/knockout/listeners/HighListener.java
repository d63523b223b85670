/*
 * Runs a knockout game loop from three Bukkit event handlers tied to two heights read through
 * LocAPI. The damage handler cancels player hits unless both players stand at or below the
 * "damage" height, and otherwise records the attacker in the static death map. One move handler
 * re-equips the kit stick and a configured potion effect while the player is within two blocks
 * below that height. The other acts once the player reaches the "death" height: it teleports them
 * to the map's spawn, resets lobby items, moves coins, sends messages, titles and sounds, updates
 * kill and death stats, and clears their kit and death entries. Both move handlers skip players
 * listed in BuildCommand.build, and the KitsListener stick sets decide which stick is handed out.
 */
package de.welsanor.knockout.listeners;

import de.NeonnBukkit.CoinsAPI.API.CoinsAPI;
import de.welsanor.knockout.commands.BuildCommand;
import de.welsanor.knockout.main.Main;
import de.welsanor.knockout.utils.ConfigAPI;
import de.welsanor.knockout.utils.ItemBuilder;
import de.welsanor.knockout.utils.LocAPI;
import de.welsanor.knockout.utils.TitleAPI;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HighListener implements Listener {
	
	/**
	 * Maps each victim to the last player who landed a counted hit on them. getLastDamager fills
	 * it, and onDeath reads and clears it to decide whether a fall credits a killer.
	 */
	public static HashMap<Player, Player> death = new HashMap<Player, Player>();
	
	@EventHandler
	public void onGetStick(PlayerMoveEvent e) throws EventException {
		Player p = e.getPlayer();
		if(!(BuildCommand.build.contains(p))) {
		    // The band is inclusive and two blocks deep: with a damage height of 50, any Y from 48
		    // to 50 triggers the re-equip. The handler fires on every move event inside the band,
		    // so the inventory is cleared and rebuilt each time the player moves there.
		    if(p.getLocation().getY() <= LocAPI.getHigh("damage") &&
		        p.getLocation().getY() >= LocAPI.getHigh("damage") - 2) {
		    	// Clearing before setItem leaves the stick as the only item in the inventory.
		    	p.getInventory().clear();
				p.closeInventory();
				if(KitsListener.stick4.contains(p)) {
				  // The stored slot is 1-based while inventory indexes start at 0, so a stickslot
				  // of 1 puts the stick at index 0, the first hotbar slot.
				  Integer stickslot = ConfigAPI.getInt("info." + p.getUniqueId() + ".stickslot") - 1;
				  // HIDE_ENCHANTS keeps the enchantments off the tooltip. The tiers differ only in
				  // config keys and Knockback level, except that stick4 uses Unbreaking 100
				  // instead of 1000.
				  ItemStack stick4 = new ItemBuilder(ConfigAPI.getInt("item.stick4.id"), 1, ConfigAPI.getInt("item.stick4.subid")).
					setName(ConfigAPI.getString("item.stick4.name")).
					enchant(Enchantment.KNOCKBACK, 4).
					enchant(Enchantment.DURABILITY, 100).
					addFlags(ItemFlag.HIDE_ENCHANTS).
					build();
				  p.getInventory().setItem(stickslot, stick4);
				} else if(KitsListener.stick3.contains(p)) {
				  Integer stickslot = ConfigAPI.getInt("info." + p.getUniqueId() + ".stickslot") - 1;
				  ItemStack stick3 = new ItemBuilder(ConfigAPI.getInt("item.stick3.id"), 1, ConfigAPI.getInt("item.stick3.subid")).
					setName(ConfigAPI.getString("item.stick3.name")).
					enchant(Enchantment.KNOCKBACK, 3).
					enchant(Enchantment.DURABILITY, 1000).
					addFlags(ItemFlag.HIDE_ENCHANTS).
					build();
				  p.getInventory().setItem(stickslot, stick3);
				} else if(KitsListener.stick2.contains(p)) {
				  Integer stickslot = ConfigAPI.getInt("info." + p.getUniqueId() + ".stickslot") - 1;
				  ItemStack stick2 = new ItemBuilder(ConfigAPI.getInt("item.stick2.id"), 1, ConfigAPI.getInt("item.stick2.subid")).
					setName(ConfigAPI.getString("item.stick2.name")).
					enchant(Enchantment.KNOCKBACK, 2).
					enchant(Enchantment.DURABILITY, 1000).
					addFlags(ItemFlag.HIDE_ENCHANTS).
					build();
				  p.getInventory().setItem(stickslot, stick2);
				} else {
				  Integer stickslot = ConfigAPI.getInt("info." + p.getUniqueId() + ".stickslot") - 1;
				  ItemStack stick1 = new ItemBuilder(ConfigAPI.getInt("item.stick1.id"), 1, ConfigAPI.getInt("item.stick1.subid")).
					setName(ConfigAPI.getString("item.stick1.name")).
					enchant(Enchantment.KNOCKBACK, 1).
					enchant(Enchantment.DURABILITY, 1000).
					addFlags(ItemFlag.HIDE_ENCHANTS).
					build();
				  p.getInventory().setItem(stickslot, stick1);			
				}
				// The effect setting picks one effect for everyone: 0 Speed, 1 Jump Boost, 2
				// Slowness, any other value none. Amplifier 1 is level II, and the
				// Integer.MAX_VALUE duration keeps the effect on until onDeath removes it. The two
				// false flags make it non-ambient and hide its particles.
				if(ConfigAPI.getInt("effect") == 0) {
			      p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1, false, false));
				} else if(ConfigAPI.getInt("effect") == 1) {
				  p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 1, false, false));
				} else if(ConfigAPI.getInt("effect") == 2) {
				  p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 1, false, false));
				}
		    }
		}
	}
	
	@EventHandler
	public void onDeath(PlayerMoveEvent e) throws EventException {
	    Player p = e.getPlayer();
		if(!(BuildCommand.build.contains(p))) {
			if(p.getLocation().getY() <= LocAPI.getHigh("death")) {
				// A recorded attacker in the death map makes this a credited kill; otherwise the
				// else branch handles a fall with no killer.
				if(death.containsKey(p)) {
					try {
						// Only the entry whose key is this player is acted on. Removing entries
						// from death inside this loop changes the map under its iterator, so
						// HashMap throws ConcurrentModificationException if iteration continues.
						// The empty catch below swallows that, and the handler still reaches the
						// death counter.
						for(Map.Entry<Player, Player> entry : death.entrySet()) {
							Player player = entry.getKey();
							Player killer = entry.getValue();
							if(player == p) {
							    // The map setting chooses the respawn point: 0 spawn2, 1 spawn3, 2
							    // spawn4, 3 spawn5, 4 spawn1. Any other value leaves the player in
							    // place with no blindness. The blindness lasts 20 ticks, one
							    // second, at amplifier 100.
							    if(ConfigAPI.getInt("map") == 0) {	
							      LocAPI.getLocTP(player, "spawn2");
							      player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
							    } else if(ConfigAPI.getInt("map") == 1) {
							      LocAPI.getLocTP(player, "spawn3");
							      player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
							    } else if(ConfigAPI.getInt("map") == 2) {
								  LocAPI.getLocTP(player, "spawn4");
								  player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
							    } else if(ConfigAPI.getInt("map") == 3) {
								  LocAPI.getLocTP(player, "spawn5");
								  player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
						        } else if(ConfigAPI.getInt("map") == 4) {
							      LocAPI.getLocTP(player, "spawn1");
							      player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
					            }
	                        //Boost
							    if(ConfigAPI.getInt("boost") == 1) {
								  CoinsAPI.addCoins(killer.getUniqueId().toString(), 
								  ConfigAPI.getInt("setup.killergetcoinsboost")); 
								  killer.sendMessage(Main.prefix + ConfigAPI.getString("message.kill.killermsg").
								  replaceAll("%coins%", ConfigAPI.getInt("setup.killergetcoinsboost") + ""));						  
							    } else {
							      CoinsAPI.addCoins(killer.getUniqueId().toString(), 
							      ConfigAPI.getInt("setup.killergetcoins"));
							      killer.sendMessage(Main.prefix + ConfigAPI.getString("message.kill.killermsg").
							      replaceAll("%coins%", ConfigAPI.getInt("setup.killergetcoins") + ""));
							    }
							    //Broadcast
							    for(Player plr : Bukkit.getOnlinePlayers()) {
							    	plr.sendMessage(Main.prefix + ConfigAPI.getString("message.kill.broadcastmsg").
							    	replaceAll("%player%", player.getName()).
							        replaceAll("%killer%", killer.getName()));
							    }
							    //Removecoins
							    if(CoinsAPI.getCoins(player.getUniqueId().toString()) >= ConfigAPI.getInt("setup.playerremovecoins")) {
									CoinsAPI.removeCoins(player.getUniqueId().toString(), ConfigAPI.getInt("setup.playerremovecoins"));
									player.sendMessage(Main.prefix + ConfigAPI.getString("message.kill.playermsg").
									replaceAll("%coins%", ConfigAPI.getInt("setup.playerremovecoins") + ""));
								}
							    //Items
							    ItemStack kits = new ItemBuilder(ConfigAPI.getInt("item.sticks.id"), 1, 
						        ConfigAPI.getInt("item.sticks.subid")).
						        setName(ConfigAPI.getString("item.sticks.name")).build();
						        ItemStack sounds = new ItemBuilder(ConfigAPI.getInt("item.sounds.id"), 1, 
						        ConfigAPI.getInt("item.sounds.subid")).
						        setName(ConfigAPI.getString("item.sounds.name")).build();
						        // Damage value 3 of SKULL_ITEM is a player head, and setting the
						        // owner to the player's name makes the stats item show their own
						        // skin.
						        ItemStack stats = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						        SkullMeta meta = (SkullMeta) stats.getItemMeta();
			        	        meta.setOwner(player.getName());
			        	        meta.setDisplayName(ConfigAPI.getString("item.stats.name"));
			        	        stats.setItemMeta(meta);
			        	        // Slots are read 1-based from config and shifted to 0-based
			        	        // indexes, as with the stick slot.
			        	        Integer itemkits = ConfigAPI.getInt("item.sticks.slot") - 1;
			        	        Integer itemstats = ConfigAPI.getInt("item.stats.slot") - 1;
			        	        Integer itemsounds = ConfigAPI.getInt("item.sounds.slot") - 1;
			        	        // Clearing first removes the stick, so only the three lobby items
			        	        // remain.
			        	        player.getInventory().clear();
			        	        player.getInventory().setItem(itemkits, kits);
			        	        player.getInventory().setItem(itemstats, stats);
			        	        player.getInventory().setItem(itemsounds, sounds);
			        	        //Title
			        	        TitleAPI.sendTitle(player, ConfigAPI.getString("setup.title.player.line1").
							    replaceAll("%killer%", killer.getName()).
							    replaceAll("%player%", player.getName()), ConfigAPI.getString("setup.title.player.line2").
							    replaceAll("%killer%", killer.getName()).
							    replaceAll("%player%", player.getName()), 1, 20, 1);
							    TitleAPI.sendTitle(killer, ConfigAPI.getString("setup.title.killer.line1").
								replaceAll("%killer%", killer.getName()).
								replaceAll("%player%", player.getName()), ConfigAPI.getString("setup.title.killer.line2").
								replaceAll("%killer%", killer.getName()).
								replaceAll("%player%", player.getName()), 1, 20, 1);
							    //Remove Potion
							    player.removePotionEffect(PotionEffectType.SPEED);
							    player.removePotionEffect(PotionEffectType.JUMP);
							    player.removePotionEffect(PotionEffectType.SLOW);
							    //Set Stats
							    if(Main.getInstance().getConfig().get("info." + killer.getUniqueId() + ".kills") == null) {
								  Main.getInstance().getConfig().set("info." + killer.getUniqueId() + ".kills", 1);
							    } else {
								  Main.getInstance().getConfig().set("info." + killer.getUniqueId() + ".kills", 
								  ConfigAPI.getInt("info." + killer.getUniqueId() + ".kills") + 1);
							    }
							    //Sound Killer
							    if(ConfigAPI.getInt("info." + killer.getUniqueId() + ".sound.kill") == 0) {
							      killer.playSound(killer.getLocation(), Sound.LEVEL_UP, 1, 1);
							    } else if(ConfigAPI.getInt("info." + killer.getUniqueId() + ".sound.kill") == 1) {
							      killer.playSound(killer.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
							    } else if(ConfigAPI.getInt("info." + killer.getUniqueId() + ".sound.kill") == 2) {
							      killer.playSound(killer.getLocation(), Sound.BAT_HURT, 1, 1);    
							    }
							    //Sound Player
							    if(ConfigAPI.getInt("info." + player.getUniqueId() + ".sound.death") == 0) {
								  player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								} else if(ConfigAPI.getInt("info." + player.getUniqueId() + ".sound.death") == 1) {
								  player.playSound(player.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
								} else if(ConfigAPI.getInt("info." + player.getUniqueId() + ".sound.death") == 2) {
								  player.playSound(player.getLocation(), Sound.BAT_HURT, 1, 1);    
								}
							    KitsListener.stick1.remove(player);
							    KitsListener.stick2.remove(player);
							    KitsListener.stick3.remove(player);
							    KitsListener.stick4.remove(player);
							    // Both entries are removed, so neither the victim's old attacker
							    // nor an attacker recorded against the killer carries over to a
							    // later fall.
							    death.remove(player);
							    death.remove(killer);						    
							}						
						}
					} catch(ConcurrentModificationException ex) { }
				//Without Killer	
				} else {
					if(!death.containsKey(p)) {
						// Same map-to-spawn choice as in the credited branch.
						if(ConfigAPI.getInt("map") == 0) {
						  LocAPI.getLocTP(p, "spawn2");
						  p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
					    } else if(ConfigAPI.getInt("map") == 1) {
						  LocAPI.getLocTP(p, "spawn3");
						  p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
					    } else if(ConfigAPI.getInt("map") == 2) {
						  LocAPI.getLocTP(p, "spawn4");
						  p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
					    } else if(ConfigAPI.getInt("map") == 3) {
						  LocAPI.getLocTP(p, "spawn5");
						  p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
				        } else if(ConfigAPI.getInt("map") == 4) {
						  LocAPI.getLocTP(p, "spawn1");
						  p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
				        }
						// The effect removal, item reset and stick-set cleanup below match the
						// credited branch. No one gains coins and no kill is counted.
						p.removePotionEffect(PotionEffectType.SPEED);
	                    p.removePotionEffect(PotionEffectType.JUMP);
						p.removePotionEffect(PotionEffectType.SLOW);
						//Items
						ItemStack kits = new ItemBuilder(ConfigAPI.getInt("item.sticks.id"), 1, 
				        ConfigAPI.getInt("item.sticks.subid")).
						setName(ConfigAPI.getString("item.sticks.name")).build();
						ItemStack sounds = new ItemBuilder(ConfigAPI.getInt("item.sounds.id"), 1, 
						ConfigAPI.getInt("item.sounds.subid")).
						setName(ConfigAPI.getString("item.sounds.name")).build();
						ItemStack stats = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						SkullMeta meta = (SkullMeta) stats.getItemMeta();
						meta.setOwner(p.getName());
						meta.setDisplayName(ConfigAPI.getString("item.stats.name"));
						stats.setItemMeta(meta);
						Integer itemkits = ConfigAPI.getInt("item.sticks.slot") - 1;
					    Integer itemstats = ConfigAPI.getInt("item.stats.slot") - 1;
					    Integer itemsounds = ConfigAPI.getInt("item.sounds.slot") - 1;
					    //Set
					    p.getInventory().clear();
						p.getInventory().setItem(itemkits, kits);
						p.getInventory().setItem(itemstats, stats);
						p.getInventory().setItem(itemsounds, sounds);
						//Title
						TitleAPI.sendTitle(p, ConfigAPI.getString("setup.title.playerwhitoutkiller.line1"), 
						ConfigAPI.getString("setup.title.playerwhitoutkiller.line2"), 1, 20, 1);
						//Remove Stick
						KitsListener.stick1.remove(p);
						KitsListener.stick2.remove(p);
						KitsListener.stick3.remove(p);
						KitsListener.stick4.remove(p);
						//Sound
						if(ConfigAPI.getInt("info." + p.getUniqueId() + ".sound.death") == 0) {
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
						} else if(ConfigAPI.getInt("info." + p.getUniqueId() + ".sound.death") == 1) {
						    p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
						} else if(ConfigAPI.getInt("info." + p.getUniqueId() + ".sound.death") == 2) {
						    p.playSound(p.getLocation(), Sound.BAT_HURT, 1, 1);    
						}
						//Broadcast
						for(Player plr : Bukkit.getOnlinePlayers()) {
	                        plr.sendMessage(Main.prefix + ConfigAPI.getString("message.die.broadcastmsg").
	                        replaceAll("%player%", p.getName()));
	                    }
						//Remove Coins
						if(CoinsAPI.getCoins(p.getUniqueId().toString()) >= ConfigAPI.getInt("setup.playerremovecoins")) {
							CoinsAPI.removeCoins(p.getUniqueId().toString(), ConfigAPI.getInt("setup.playerremovecoins"));
							p.sendMessage(Main.prefix + ConfigAPI.getString("message.die.msg").
							replaceAll("%coins%", ConfigAPI.getInt("setup.playerremovecoins") + ""));
						}
					}
				}
				//Deaths
				if(Main.getInstance().getConfig().get("info." + p.getUniqueId() + ".deaths") == null) {
					Main.getInstance().getConfig().set("info." + p.getUniqueId() + ".deaths", 1);
				} else {
					Main.getInstance().getConfig().set("info." + p.getUniqueId() + ".deaths", 
					ConfigAPI.getInt("info." + p.getUniqueId() + ".deaths") + 1);
					Main.getInstance().saveConfig();
				}
			}
		}
	}
	
	@EventHandler
	public void getLastDamager(EntityDamageByEntityEvent e) {
		Entity entity = e.getEntity();
		if(entity instanceof Player && e.getDamager() instanceof Player) {
			Player p = (Player) e.getEntity();
			Player damager = (Player) e.getDamager();
			// Hits only count when both victim and damager are at or below the "damage" height;
			// every other case, including non-player victims and damagers, is cancelled.
			if(p.getLocation().getY() <= LocAPI.getHigh("damage")) {
				if(damager.getLocation().getY() <= LocAPI.getHigh("damage")) {
				  // put replaces any earlier attacker, so the last counted hit decides who gets
				  // the kill: if B and then C hit A, A maps to C.
				  death.put(p, damager);
			    } else {
			      e.setCancelled(true);
		        }
			} else {
				e.setCancelled(true);
			}
		} else {
		  e.setCancelled(true);		
		}
	}
}
