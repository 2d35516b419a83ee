// Stand-in for a command of a plugin.
package org.bukkit.command;

public class Command {
}
