// Stand-in for who sends a command.
package org.bukkit.command;

public interface CommandSender {

	public void sendMessage(String message);
}
