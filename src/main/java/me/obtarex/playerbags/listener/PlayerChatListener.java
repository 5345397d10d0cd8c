/*
 * Completes a pending bag size change that is held in two maps keyed by player UUID: the bag in
 * confirm and the target size in confirm2. When the player has a pending entry, their next chat
 * message is cancelled so it never reaches chat. The text "confirm" fires a CONVERT_SIZE edit
 * event and converts the bag unless the event is cancelled; any other text aborts the change. Both
 * map entries are removed either way.
 */
package me.obtarex.playerbags.listener;

import java.util.HashMap;
import java.util.UUID;

import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagSize;
import me.obtarex.playerbags.Lang;
import me.obtarex.playerbags.api.event.BagAction;
import me.obtarex.playerbags.api.event.BagEditEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener {
	
	private String prefix = Lang.PREFIX.toString();
	
	/**
	 * Both static maps are replaced each time a listener is constructed, which discards any
	 * pending confirmations.
	 */
	public static HashMap<UUID, Bag> confirm;
	public static HashMap<UUID, BagSize> confirm2;
	
	public PlayerChatListener(){
		confirm = new HashMap<>();
		confirm2 = new HashMap<>();
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e){
		
		if (PlayerChatListener.confirm.containsKey(e.getPlayer().getUniqueId()))
		{
			e.setCancelled(true);
			
			// The match is exact and case-sensitive, so "Confirm" or "confirm " aborts the change.
			if (e.getMessage().equals("confirm"))
			{
				
				Bag bag = confirm.get(e.getPlayer().getUniqueId());
				BagSize size = confirm2.get(e.getPlayer().getUniqueId());
				
				BagEditEvent event = new BagEditEvent(e.getPlayer(), bag, true, true, BagAction.CONVERT_SIZE);
				Bukkit.getServer().getPluginManager().callEvent(event);
				if (!event.isCancelled()){
					
					bag.convertToSize(size);
					// %target% is replaced with the owner's name in possessive form, and %size%
					// with the size name. replaceAll treats "%size%" as a regular expression,
					// which here matches literally.
					e.getPlayer().sendMessage(prefix + Lang.MAIN_SETSIZE_SUCCESS.toString()
							.replace("%target%", vowel(bag.getPlayer().getName()))
							.replaceAll("%size%", size.toString()));
					
				}
					
				confirm.remove(e.getPlayer().getUniqueId());
				confirm2.remove(e.getPlayer().getUniqueId());
				
			} else {
				
				e.getPlayer().sendMessage(prefix + Lang.MAIN_SETSIZE_CANCEL.toString());
				confirm.remove(e.getPlayer().getUniqueId());
				confirm2.remove(e.getPlayer().getUniqueId());
			}
		}
	}

	/**
	 * Same possessive rule as BagPermissionListener: only a trailing lowercase vowel gets an
	 * apostrophe.
	 */
	public String vowel(String s){
		if (s.matches(".*[aeiou]$")){
			return s + "'s";
		} else {
			return s + "s";
		}
	}
	
}
