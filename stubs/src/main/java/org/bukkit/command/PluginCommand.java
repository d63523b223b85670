// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	/** Usage is plugin.yml's, "/<command>" without one. */
	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage == null ? "/<command>" : usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender gets the usage, as on Spigot. */
	public void execute(CommandSender sender, String label, String[] args) {
		// No permission check first, unlike Spigot's.
		if (!executor.onCommand(sender, this, label, args) && !usage.isEmpty()) {
			for (String line : usage.replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
	}
}
