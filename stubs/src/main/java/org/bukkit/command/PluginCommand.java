// Stand-in for the Bukkit 1.14.4 API: a command declared in a plug-in's plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.*;

public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owningPlugin = owner;
		this.executor = owner;
	}

	/** Runs the executor; when it returns false the sender gets the usage, "<command>" replaced by the label. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!owningPlugin.isEnabled()) throw new IllegalStateException("Cannot execute command '" + commandLabel + "' in plugin " + owningPlugin + " - plugin is disabled.");
		boolean ok = executor.onCommand(sender, this, commandLabel, args);
		if (!ok && !getUsage().isEmpty()) sender.sendMessage(getUsage().replace("<command>", commandLabel).split("\n"));
		return ok;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor == null ? owningPlugin : executor; }
	public CommandExecutor getExecutor() { return executor; }
	public Plugin getPlugin() { return owningPlugin; }
}
