// Stand-in for the kinds of items.
package org.bukkit;

/**
 * Only three kinds exist here; other names make valueOf throw, unlike Bukkit.
 */
public enum Material {
	DIAMOND, BREAD, STONE
}
