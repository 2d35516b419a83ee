/*
 * Runs the backpack plugin: on enable it reads config.yml into static fields that the listeners
 * and Functions read, connects to MySQL through the plugin registered as "MySQL", loads bags for
 * players already online and may schedule an auto-save. On disable it saves every cached bag and
 * stops the timer. It also handles the /bag, /savebags and /viewbag commands.
 */
package fenmedex.pack.main;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import fenmedex.mysql.Main;
import fenmedex.mysql.MySQL;
import fenmedex.pack.inv.Bag;
import fenmedex.pack.inv.Functions;
import fenmedex.pack.listeners.PlayerListener;

public class Plugin extends JavaPlugin {
	
	//PlayerInv List, stores player's cached backpacks
	public static Map<Player, Bag> pInv = new HashMap<Player, Bag>();
	private PluginDescriptionFile pdf;
	private FileConfiguration config;
	
	//MySQL info
	public String HOST = "";
	public String DATABASE = "";
	public String USER = "";
	public String PASS = "";
	
	//Read from the plugin configs
	public static int bagSize;
	public static boolean deathDrop;
	public static int autoSave;
	public static int saveTimer;
	
	public static MySQL SQL;
	public static Logger log;
	public static boolean connected;
	
	@Override
	public void onEnable(){
		log = this.getLogger();
		config = this.getConfig();
		// Copies bundled defaults for keys missing from the loaded config; saveDefaultConfig then
		// writes config.yml only if no file exists yet.
		config.options().copyDefaults(true);
		this.saveDefaultConfig();
		pdf = this.getDescription();

		// Must come after config and pdf are set, since Instantiate reads both.
		Instantiate();
	}

	@Override
	public void onDisable(){
		Functions.saveBags();
		// saveTimer only holds a task id when auto-save was scheduled, so the cancel is guarded by
		// the same test.
		if (autoSave > 0){
			Bukkit.getScheduler().cancelTask(saveTimer);
		}
	}

	private void Instantiate(){
		//Registers listeners
		this.getServer().getPluginManager().registerEvents(new PlayerListener(), this);

		//Loads plugin configs for further usage
		HOST = config.getString("host");
		DATABASE = config.getString("db");
		USER = config.getString("user");
		PASS = config.getString("pass");
		bagSize = config.getInt("bag-size");
		deathDrop = config.getBoolean("death-drop");
		autoSave = config.getInt("auto-save");

		//create instance of MySQL
		SQL = new MySQL((Main) Bukkit.getServer().getPluginManager().getPlugin("MySQL"), pdf.getName());
		// Functions checks this flag before each database call, so with no connection bags are
		// neither loaded nor saved.
		connected = SQL.Connect(HOST, DATABASE, USER, PASS);

		if (!connected){
			log.info("Unable to establish a MySQL connection.");
		}

		//Loads bags of all players already online
		for(Player player : Bukkit.getOnlinePlayers()){
			// Players already online get no join event, so their bags are loaded here, after the
			// connection attempt.
			Functions.loadInventory(player);
		}

		//Creates a task for auto saving every x minutes in database
		if (autoSave > 0){
			// Delay and period are in ticks, at 20 per second: auto-save 5 gives 20 * 300 = 6000
			// ticks, so a save every five minutes.
			saveTimer = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, 
					new Runnable(){
				@Override
				public void run(){
					Plugin.log.info("Auto-saved player bags.");
					Functions.saveBags();
				}
			}, 20L * (autoSave * 60), 20L * (autoSave * 60));
		}

	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if (!(sender instanceof Player))
			return false;

		Player player = (Player) sender;
		
		// Branches on the typed label, compared without case.
		if (label.equalsIgnoreCase("bag")){
			if (player.hasPermission("bag.open")){
				// If the player has no cached bag, openBag does nothing and no message is sent.
				Functions.openBag(player, player);
				return true;
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission.");
				return false;
			}
		} else 
		if (label.equalsIgnoreCase("savebags")){
			if (player.hasPermission("bag.saveall")){
				Functions.saveBags();
				player.sendMessage(ChatColor.YELLOW + "All bags have been saved.");
				this.getLogger().info(player.getName() + " has saved all player bags.");
				return true;
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission.");
				return false;
			}
		} else
		if (label.equalsIgnoreCase("viewbag")){
			if (player.hasPermission("bag.view")){
				// Exactly one argument, the target's name, is accepted.
				if (args.length != 1){
					player.sendMessage(ChatColor.YELLOW + "USAGE: " + ChatColor.RESET + "/viewbag [player]");
					return false;
				}
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null){
					player.sendMessage(ChatColor.RED + "No such player exists.");
					return false;
				}
				
				player.sendMessage(ChatColor.AQUA + "Viewing " + target.getName() + "'s inventory.");
				// The viewer gets the target's cached inventory object itself, so any change they
				// make edits the target's bag.
				Functions.openBag(player, target);
				return true;
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission.");
				return false;
			}
		}
		
		return false;
	}

}
