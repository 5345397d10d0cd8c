/*
 * Declares static Bukkit Permission nodes named under playerbags, nested by dotted name: bag with
 * its other, other.edit and keep children, and command with give, size, save and reload children,
 * all built from a name alone.
 */
package me.obtarex.playerbags;

import org.bukkit.permissions.Permission;

public class Permissions {

	public static final Permission bag = new Permission("playerbags.bag");
	public static final Permission
	bag_other = new Permission("playerbags.bag.other"),
	bag_other_edit = new Permission("playerbags.bag.other.edit");
	public static final Permission bag_keep = new Permission("playerbags.bag.keep");
	
	public static final Permission command = new Permission("playerbags.command");
	public static final Permission
	command_give = new Permission("playerbags.command.give"),
	command_size = new Permission("playerbags.command.size");
	public static final Permission
	command_save = new Permission("playerbags.command.save"),
	command_reload = new Permission("playerbags.command.reload");
	
}
