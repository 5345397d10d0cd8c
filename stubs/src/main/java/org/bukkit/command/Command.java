// Stand-in for the Bukkit 1.14.4 API: a command with name, usage, description and aliases.
package org.bukkit.command;

import java.util.*;

public abstract class Command {
	private final String name;
	private String description = "", usageMessage;
	private List<String> aliases = new ArrayList<>();

	protected Command(String name) {
		this.name = name;
		this.usageMessage = "/" + name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	public String getName() { return name; }
	public String getLabel() { return name; }
	public String getDescription() { return description; }
	public Command setDescription(String d) { description = d; return this; }
	public String getUsage() { return usageMessage; }
	/**
	 * A null usage is stored as is, where Bukkit stores an empty string instead.
	 */
	public Command setUsage(String usage) { usageMessage = usage; return this; }
	public List<String> getAliases() { return aliases; }
	public Command setAliases(List<String> a) { aliases = new ArrayList<>(a); return this; }
}
