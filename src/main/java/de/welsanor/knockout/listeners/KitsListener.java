/*
 * Sells four tiered knockback sticks through a five-slot hopper menu and records each purchase in
 * shared static player lists. The menu opens when a player clicks while holding the configured
 * shop item, or right-clicks a villager. Both paths build the same layout: slots 0, 1, 3 and 4
 * hold the four sticks and slot 2 holds a filler pane. The highest tier the player is listed for,
 * or the first stick when none, gets a hidden Knockback enchantment. Clicks inside the menu are
 * matched by its title, charged through CoinsAPI and recorded by adding the player to one list.
 * Item ids, names, lore, prices and messages all come from ConfigAPI keys.
 */
package de.welsanor.knockout.listeners;

import de.NeonnBukkit.CoinsAPI.API.CoinsAPI;
import de.welsanor.knockout.main.Main;
import de.welsanor.knockout.utils.ConfigAPI;
import de.welsanor.knockout.utils.ItemBuilder;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

/**
 * The three handlers share the static ownership lists, so every instance of this listener and any
 * other code reading them sees the same purchases. The lists hold Player objects rather than
 * UUIDs, and this class only ever adds entries to them.
 */
public class KitsListener implements Listener{
	/**
	 * Holds players who claimed the free tier-one stick. This class adds a player to a list only
	 * when the player is absent from all four, so through it a player ends up in at most one list.
	 */
	public static ArrayList<Player> stick1 = new ArrayList<>();
	public static ArrayList<Player> stick2 = new ArrayList<>();
	public static ArrayList<Player> stick3 = new ArrayList<>();
	public static ArrayList<Player> stick4 = new ArrayList<>();
	/**
	 * Filler for hopper slot 2. The click handler has no branch for that slot. It is built once
	 * per listener instance and reused in every menu opened.
	 */
	ItemStack ph = new ItemBuilder(Material.STAINED_GLASS_PANE, 1, 7).setName(" ").build();
	/**
	 * Prices are read from the config once, when the listener is constructed, so later config
	 * changes reach neither the purchase checks nor the lore until a new instance exists. Tier one
	 * has no price key because it is handed out free in the click handler.
	 */
	Integer stick2price = ConfigAPI.getInt("inventar.sticks.stick2.price");
	Integer stick3price = ConfigAPI.getInt("inventar.sticks.stick3.price");
	Integer stick4price = ConfigAPI.getInt("inventar.sticks.stick4.price");
	
	/**
	 * Opens the stick shop on a left or right click, in air or on a block, while the shop item is
	 * in hand. The action check leaves out PHYSICAL interactions such as stepping on pressure
	 * plates.
	 */
	@EventHandler
	public void onClickKitsItem(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		if((e.getAction() == Action.RIGHT_CLICK_AIR) || 
				(e.getAction() == Action.RIGHT_CLICK_BLOCK) || 
				(e.getAction() == Action.LEFT_CLICK_AIR) || 
				(e.getAction() == Action.LEFT_CLICK_BLOCK)) {
			// The held item must match the configured type id and carry a display name equal,
			// ignoring case, to the configured one. hasDisplayName is tested before
			// getDisplayName, so unnamed items of the same type are passed over.
			if((player.getItemInHand().getTypeId() == ConfigAPI.getInt("item.sticks.id")) && 
					player.getItemInHand().getItemMeta().hasDisplayName() && 
					(player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ConfigAPI.getString("item.sticks.name")))) {
				player.playSound(player.getLocation(), Sound.NOTE_BASS, 1, 1);
				// The highest tier is tested first, so a player listed for several tiers sees only
				// the highest one marked. Inside each branch the local ItemStacks named stick1 to
				// stick4 shadow the static lists. Each else-if condition sits outside the previous
				// block, so it still reads the lists.
				if(stick4.contains(player)) {
					// A hopper has exactly five slots (0-4), hence sticks in 0, 1, 3 and 4 and the
					// filler in 2. The title must be the same config string that onClickKitsInv
					// compares against, or clicks in this menu would no longer be caught and
					// cancelled.
					Inventory kits = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.sticks.name"));
					ItemStack stick1 = new ItemBuilder(ConfigAPI.getInt("item.stick1.id"), 1, ConfigAPI.getInt("item.stick1.subid")).setName(ConfigAPI.getString("inventar.sticks.stick1.name")).setLore(ConfigAPI.getString("inventar.sticks.stick1.lore")).build();
					// %price% in the lore is replaced with the configured price, e.g. a lore of
					// "Costs %price%" with a price of 500 becomes "Costs 500". replaceAll reads
					// the first argument as a regex, and this pattern contains no special
					// characters.
					ItemStack stick2 = new ItemBuilder(ConfigAPI.getInt("item.stick2.id"), 1, ConfigAPI.getInt("item.stick2.subid")).setName(ConfigAPI.getString("inventar.sticks.stick2.name")).setLore(ConfigAPI.getString("inventar.sticks.stick2.lore").replaceAll("%price%", stick2price+"")).build();
					ItemStack stick3 = new ItemBuilder(ConfigAPI.getInt("item.stick3.id"), 1, ConfigAPI.getInt("item.stick3.subid")).setName(ConfigAPI.getString("inventar.sticks.stick3.name")).setLore(ConfigAPI.getString("inventar.sticks.stick3.lore").replaceAll("%price%", stick3price+"")).build();
					// Only the owned tier is enchanted, with Knockback at a level equal to its
					// tier number, here 4. HIDE_ENCHANTS removes the enchantment line from the
					// tooltip, but the item still shows the enchantment glow that marks it as the
					// current stick.
					ItemStack stick4 = new ItemBuilder(ConfigAPI.getInt("item.stick4.id"), 1, ConfigAPI.getInt("item.stick4.subid")).setName(ConfigAPI.getString("inventar.sticks.stick4.name")).setLore(ConfigAPI.getString("inventar.sticks.stick4.lore").replaceAll("%price%", stick4price+"")).enchant(Enchantment.KNOCKBACK, 4).addFlags(ItemFlag.HIDE_ENCHANTS).build();
					kits.setItem(0, stick1);
					kits.setItem(1, stick2);
					kits.setItem(2, ph);
					kits.setItem(3, stick3);
					kits.setItem(4, stick4);
					player.openInventory(kits);
				}else if(stick3.contains(player)) {
					Inventory kits = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.sticks.name"));
					ItemStack stick1 = new ItemBuilder(ConfigAPI.getInt("item.stick1.id"), 1, ConfigAPI.getInt("item.stick1.subid")).setName(ConfigAPI.getString("inventar.sticks.stick1.name")).setLore(ConfigAPI.getString("inventar.sticks.stick1.lore")).build();
					ItemStack stick2 = new ItemBuilder(ConfigAPI.getInt("item.stick2.id"), 1, ConfigAPI.getInt("item.stick2.subid")).setName(ConfigAPI.getString("inventar.sticks.stick2.name")).setLore(ConfigAPI.getString("inventar.sticks.stick2.lore").replaceAll("%price%", stick2price+"")).build();
					ItemStack stick3 = new ItemBuilder(ConfigAPI.getInt("item.stick3.id"), 1, ConfigAPI.getInt("item.stick3.subid")).setName(ConfigAPI.getString("inventar.sticks.stick3.name")).setLore(ConfigAPI.getString("inventar.sticks.stick3.lore").replaceAll("%price%", stick3price+"")).enchant(Enchantment.KNOCKBACK, 3).addFlags(ItemFlag.HIDE_ENCHANTS).build();
					ItemStack stick4 = new ItemBuilder(ConfigAPI.getInt("item.stick4.id"), 1, ConfigAPI.getInt("item.stick4.subid")).setName(ConfigAPI.getString("inventar.sticks.stick4.name")).setLore(ConfigAPI.getString("inventar.sticks.stick4.lore").replaceAll("%price%", stick4price+"")).build();
					kits.setItem(0, stick1);
					kits.setItem(1, stick2);
					kits.setItem(2, ph);
					kits.setItem(3, stick3);
					kits.setItem(4, stick4);
					player.openInventory(kits);
				}else if(stick2.contains(player)) {
					Inventory kits = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.sticks.name"));
					ItemStack stick1 = new ItemBuilder(ConfigAPI.getInt("item.stick1.id"), 1, ConfigAPI.getInt("item.stick1.subid")).setName(ConfigAPI.getString("inventar.sticks.stick1.name")).setLore(ConfigAPI.getString("inventar.sticks.stick1.lore")).build();
					ItemStack stick2 = new ItemBuilder(ConfigAPI.getInt("item.stick2.id"), 1, ConfigAPI.getInt("item.stick2.subid")).setName(ConfigAPI.getString("inventar.sticks.stick2.name")).setLore(ConfigAPI.getString("inventar.sticks.stick2.lore").replaceAll("%price%", stick2price+"")).enchant(Enchantment.KNOCKBACK, 2).addFlags(ItemFlag.HIDE_ENCHANTS).build();
					ItemStack stick3 = new ItemBuilder(ConfigAPI.getInt("item.stick3.id"), 1, ConfigAPI.getInt("item.stick3.subid")).setName(ConfigAPI.getString("inventar.sticks.stick3.name")).setLore(ConfigAPI.getString("inventar.sticks.stick3.lore").replaceAll("%price%", stick3price+"")).build();
					ItemStack stick4 = new ItemBuilder(ConfigAPI.getInt("item.stick4.id"), 1, ConfigAPI.getInt("item.stick4.subid")).setName(ConfigAPI.getString("inventar.sticks.stick4.name")).setLore(ConfigAPI.getString("inventar.sticks.stick4.lore").replaceAll("%price%", stick4price+"")).build();
					kits.setItem(0, stick1);
					kits.setItem(1, stick2);
					kits.setItem(2, ph);
					kits.setItem(3, stick3);
					kits.setItem(4, stick4);
					player.openInventory(kits);
				}else {
					Inventory kits = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.sticks.name"));
					ItemStack stick1 = new ItemBuilder(ConfigAPI.getInt("item.stick1.id"), 1, ConfigAPI.getInt("item.stick1.subid")).setName(ConfigAPI.getString("inventar.sticks.stick1.name")).setLore(ConfigAPI.getString("inventar.sticks.stick1.lore")).enchant(Enchantment.KNOCKBACK, 1).addFlags(ItemFlag.HIDE_ENCHANTS).build();
					ItemStack stick2 = new ItemBuilder(ConfigAPI.getInt("item.stick2.id"), 1, ConfigAPI.getInt("item.stick2.subid")).setName(ConfigAPI.getString("inventar.sticks.stick2.name")).setLore(ConfigAPI.getString("inventar.sticks.stick2.lore").replaceAll("%price%", stick2price+"")).build();
					ItemStack stick3 = new ItemBuilder(ConfigAPI.getInt("item.stick3.id"), 1, ConfigAPI.getInt("item.stick3.subid")).setName(ConfigAPI.getString("inventar.sticks.stick3.name")).setLore(ConfigAPI.getString("inventar.sticks.stick3.lore").replaceAll("%price%", stick3price+"")).build();
					ItemStack stick4 = new ItemBuilder(ConfigAPI.getInt("item.stick4.id"), 1, ConfigAPI.getInt("item.stick4.subid")).setName(ConfigAPI.getString("inventar.sticks.stick4.name")).setLore(ConfigAPI.getString("inventar.sticks.stick4.lore").replaceAll("%price%", stick4price+"")).build();
					kits.setItem(0, stick1);
					kits.setItem(1, stick2);
					kits.setItem(2, ph);
					kits.setItem(3, stick3);
					kits.setItem(4, stick4);
					player.openInventory(kits);
				}
			}
		}
	}

	/**
	 * Handles clicks in the shop, recognizing it by inventory title alone. Any inventory with that
	 * exact title gets the same cancellation and purchase handling.
	 */
	@EventHandler
	public void onClickKitsInv(InventoryClickEvent e) {
		// getWhoClicked returns a HumanEntity, and the cast treats the clicker as a Player.
		Player player = (Player)e.getWhoClicked();
		if(e.getInventory().getTitle().equals(ConfigAPI.getString("inventar.sticks.name"))) {
			// shop items must not be taken out of the menu
			e.setCancelled(true);
			// The raw slot is 0-4 only in the shop's own slots, not in the player's inventory.
			if(e.getRawSlot() == 0) {
				// Tier one is free, but it is granted only when the player is in none of the four
				// lists. A second click, or a click by a buyer of any paid tier, gets the
				// already-owned message instead.
				if(!stick1.contains(player) && !stick2.contains(player) && !stick3.contains(player) && !stick4.contains(player)) {
    				player.sendMessage(Main.prefix+ConfigAPI.getString("message.buy.stick1"));
    				player.closeInventory();
    				stick1.add(player);
    			}else {
    				player.sendMessage(Main.prefix+ConfigAPI.getString("message.alradyhave"));
    				player.closeInventory();
    			}
			}else if(e.getRawSlot() == 1) {
				// Any owned stick, even a lower tier, blocks this purchase, so a player cannot
				// move from one tier to another through this menu.
				if(!stick1.contains(player) && !stick2.contains(player) && !stick3.contains(player) && !stick4.contains(player)) {
    				// Balance check and removal both key on the UUID string. Example with a
    				// configured price of 500: a balance of 600 passes 600 >= 500, 500 coins are
    				// removed leaving 100, and the player joins stick2. A balance of 499 only gets
    				// the no-money message and the menu closes.
    				if(CoinsAPI.getCoins(player.getUniqueId().toString()) >= stick2price) {
    					CoinsAPI.removeCoins(player.getUniqueId().toString(), stick2price);
    					player.sendMessage(Main.prefix+ConfigAPI.getString("message.buy.stick2"));
    					// Closing comes before the list update, which only matters for the next
    					// menu opened, because this one is already gone.
    					player.closeInventory();
    					stick2.add(player);
    				}else {
    					player.sendMessage(Main.prefix+ConfigAPI.getString("message.notmoney"));
    					player.closeInventory();
    				}
    			}else {
    				player.sendMessage(Main.prefix+ConfigAPI.getString("message.alradyhave"));
    				player.closeInventory();
    			}
			}else if(e.getRawSlot() == 3) {
				if(!stick1.contains(player) && !stick2.contains(player) && !stick3.contains(player) && !stick4.contains(player)) {
    				// Same rule as tier two, with the tier-three price. The coins are removed
    				// before the player is added to stick3.
    				if(CoinsAPI.getCoins(player.getUniqueId().toString()) >= stick3price) {
    					CoinsAPI.removeCoins(player.getUniqueId().toString(), stick3price);
    					player.sendMessage(Main.prefix+ConfigAPI.getString("message.buy.stick3"));
    					player.closeInventory();
    					stick3.add(player);
    				}else {
    					player.sendMessage(Main.prefix+ConfigAPI.getString("message.notmoney"));
    					player.closeInventory();
    				}
    			}else {
    				player.sendMessage(Main.prefix+ConfigAPI.getString("message.alradyhave"));
    				player.closeInventory();
    			}
			}else if(e.getRawSlot() == 4) {
				if(!stick1.contains(player) && !stick2.contains(player) && !stick3.contains(player) && !stick4.contains(player)) {
    				// Same rule with the tier-four price. For example, a price of 1000 against a
    				// balance of exactly 1000 passes the >= check and leaves 0 coins.
    				if(CoinsAPI.getCoins(player.getUniqueId().toString()) >= stick4price) {
    					CoinsAPI.removeCoins(player.getUniqueId().toString(), stick4price);
    					player.sendMessage(Main.prefix+ConfigAPI.getString("message.buy.stick4"));
    					player.closeInventory();
    					stick4.add(player);
    				}else {
    					player.sendMessage(Main.prefix+ConfigAPI.getString("message.notmoney"));
    					player.closeInventory();
    				}
    			}else {
    				player.sendMessage(Main.prefix+ConfigAPI.getString("message.alradyhave"));
    				player.closeInventory();
    			}
			}
		}
	}
	
	/**
	 * Right-clicking any villager opens the same shop as the held item, with the same tier
	 * marking.
	 */
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
		Player player = e.getPlayer();
		if(e.getRightClicked().getType() == EntityType.VILLAGER) {
			// Cancelling the interaction keeps the villager's own trading screen from opening, so
			// only the shop menu appears.
			e.setCancelled(true);
			// These four branches repeat the menu building in onClickKitsItem. Any change to
			// slots, titles, lore or enchant levels must be made in both handlers, or the two ways
			// of opening the shop will show different menus.
			if(stick4.contains(player)) {
				Inventory kits = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.sticks.name"));
				ItemStack stick1 = new ItemBuilder(ConfigAPI.getInt("item.stick1.id"), 1, ConfigAPI.getInt("item.stick1.subid")).setName(ConfigAPI.getString("inventar.sticks.stick1.name")).setLore(ConfigAPI.getString("inventar.sticks.stick1.lore")).build();
				ItemStack stick2 = new ItemBuilder(ConfigAPI.getInt("item.stick2.id"), 1, ConfigAPI.getInt("item.stick2.subid")).setName(ConfigAPI.getString("inventar.sticks.stick2.name")).setLore(ConfigAPI.getString("inventar.sticks.stick2.lore").replaceAll("%price%", stick2price+"")).build();
				ItemStack stick3 = new ItemBuilder(ConfigAPI.getInt("item.stick3.id"), 1, ConfigAPI.getInt("item.stick3.subid")).setName(ConfigAPI.getString("inventar.sticks.stick3.name")).setLore(ConfigAPI.getString("inventar.sticks.stick3.lore").replaceAll("%price%", stick3price+"")).build();
				ItemStack stick4 = new ItemBuilder(ConfigAPI.getInt("item.stick4.id"), 1, ConfigAPI.getInt("item.stick4.subid")).setName(ConfigAPI.getString("inventar.sticks.stick4.name")).setLore(ConfigAPI.getString("inventar.sticks.stick4.lore").replaceAll("%price%", stick4price+"")).enchant(Enchantment.KNOCKBACK, 4).addFlags(ItemFlag.HIDE_ENCHANTS).build();
				kits.setItem(0, stick1);
				kits.setItem(1, stick2);
				kits.setItem(2, ph);
				kits.setItem(3, stick3);
				kits.setItem(4, stick4);
				player.openInventory(kits);
			}else if(stick3.contains(player)) {
				Inventory kits = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.sticks.name"));
				ItemStack stick1 = new ItemBuilder(ConfigAPI.getInt("item.stick1.id"), 1, ConfigAPI.getInt("item.stick1.subid")).setName(ConfigAPI.getString("inventar.sticks.stick1.name")).setLore(ConfigAPI.getString("inventar.sticks.stick1.lore")).build();
				ItemStack stick2 = new ItemBuilder(ConfigAPI.getInt("item.stick2.id"), 1, ConfigAPI.getInt("item.stick2.subid")).setName(ConfigAPI.getString("inventar.sticks.stick2.name")).setLore(ConfigAPI.getString("inventar.sticks.stick2.lore").replaceAll("%price%", stick2price+"")).build();
				ItemStack stick3 = new ItemBuilder(ConfigAPI.getInt("item.stick3.id"), 1, ConfigAPI.getInt("item.stick3.subid")).setName(ConfigAPI.getString("inventar.sticks.stick3.name")).setLore(ConfigAPI.getString("inventar.sticks.stick3.lore").replaceAll("%price%", stick3price+"")).enchant(Enchantment.KNOCKBACK, 3).addFlags(ItemFlag.HIDE_ENCHANTS).build();
				ItemStack stick4 = new ItemBuilder(ConfigAPI.getInt("item.stick4.id"), 1, ConfigAPI.getInt("item.stick4.subid")).setName(ConfigAPI.getString("inventar.sticks.stick4.name")).setLore(ConfigAPI.getString("inventar.sticks.stick4.lore").replaceAll("%price%", stick4price+"")).build();
				kits.setItem(0, stick1);
				kits.setItem(1, stick2);
				kits.setItem(2, ph);
				kits.setItem(3, stick3);
				kits.setItem(4, stick4);
				player.openInventory(kits);
			}else if(stick2.contains(player)) {
				Inventory kits = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.sticks.name"));
				ItemStack stick1 = new ItemBuilder(ConfigAPI.getInt("item.stick1.id"), 1, ConfigAPI.getInt("item.stick1.subid")).setName(ConfigAPI.getString("inventar.sticks.stick1.name")).setLore(ConfigAPI.getString("inventar.sticks.stick1.lore")).build();
				ItemStack stick2 = new ItemBuilder(ConfigAPI.getInt("item.stick2.id"), 1, ConfigAPI.getInt("item.stick2.subid")).setName(ConfigAPI.getString("inventar.sticks.stick2.name")).setLore(ConfigAPI.getString("inventar.sticks.stick2.lore").replaceAll("%price%", stick2price+"")).enchant(Enchantment.KNOCKBACK, 2).addFlags(ItemFlag.HIDE_ENCHANTS).build();
				ItemStack stick3 = new ItemBuilder(ConfigAPI.getInt("item.stick3.id"), 1, ConfigAPI.getInt("item.stick3.subid")).setName(ConfigAPI.getString("inventar.sticks.stick3.name")).setLore(ConfigAPI.getString("inventar.sticks.stick3.lore").replaceAll("%price%", stick3price+"")).build();
				ItemStack stick4 = new ItemBuilder(ConfigAPI.getInt("item.stick4.id"), 1, ConfigAPI.getInt("item.stick4.subid")).setName(ConfigAPI.getString("inventar.sticks.stick4.name")).setLore(ConfigAPI.getString("inventar.sticks.stick4.lore").replaceAll("%price%", stick4price+"")).build();
				kits.setItem(0, stick1);
				kits.setItem(1, stick2);
				kits.setItem(2, ph);
				kits.setItem(3, stick3);
				kits.setItem(4, stick4);
				player.openInventory(kits);
			}else {
				Inventory kits = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.sticks.name"));
				ItemStack stick1 = new ItemBuilder(ConfigAPI.getInt("item.stick1.id"), 1, ConfigAPI.getInt("item.stick1.subid")).setName(ConfigAPI.getString("inventar.sticks.stick1.name")).setLore(ConfigAPI.getString("inventar.sticks.stick1.lore")).enchant(Enchantment.KNOCKBACK, 1).addFlags(ItemFlag.HIDE_ENCHANTS).build();
				ItemStack stick2 = new ItemBuilder(ConfigAPI.getInt("item.stick2.id"), 1, ConfigAPI.getInt("item.stick2.subid")).setName(ConfigAPI.getString("inventar.sticks.stick2.name")).setLore(ConfigAPI.getString("inventar.sticks.stick2.lore").replaceAll("%price%", stick2price+"")).build();
				ItemStack stick3 = new ItemBuilder(ConfigAPI.getInt("item.stick3.id"), 1, ConfigAPI.getInt("item.stick3.subid")).setName(ConfigAPI.getString("inventar.sticks.stick3.name")).setLore(ConfigAPI.getString("inventar.sticks.stick3.lore").replaceAll("%price%", stick3price+"")).build();
				ItemStack stick4 = new ItemBuilder(ConfigAPI.getInt("item.stick4.id"), 1, ConfigAPI.getInt("item.stick4.subid")).setName(ConfigAPI.getString("inventar.sticks.stick4.name")).setLore(ConfigAPI.getString("inventar.sticks.stick4.lore").replaceAll("%price%", stick4price+"")).build();
				kits.setItem(0, stick1);
				kits.setItem(1, stick2);
				kits.setItem(2, ph);
				kits.setItem(3, stick3);
				kits.setItem(4, stick4);
				player.openInventory(kits);
			}
		}
	}
	
}
