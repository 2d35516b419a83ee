// Stand-in for the MySQL plugin.
package fenmedex.mysql;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
}
