// Stand-in for the Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	public Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	public Map<String, Player> players = new HashMap<String, Player>();
	public World world = new World();
	public int saves;
	private List<Listener> listeners = new ArrayList<Listener>();
	private List<Runnable> tasks = new ArrayList<Runnable>();
	private List<Long> periods = new ArrayList<Long>();
	private long ticks;

	/**
	 * Returns the server itself here, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager(){
		return this;
	}

	public JavaPlugin getPlugin(String name){
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	public Inventory createInventory(Object owner, int size, String title){
		return new Inventory(size, title);
	}

	/**
	 * Here this only counts and prints, while Bukkit writes the loaded players to disk.
	 */
	public void savePlayers(){
		saves++;
		System.out.println("Saved the players.");
	}

	/**
	 * The delay is ignored here, so a task runs on each tick divisible by its period. Bukkit first
	 * runs it after the delay and then every period ticks.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		tasks.add(task);
		periods.add(period);
		return tasks.size();
	}

	public void cancelTask(int id){
		tasks.set(id - 1, null);
	}

	public void tick(){
		ticks++;
		for(int i = 0; i < tasks.size(); i++){
			if (tasks.get(i) != null && ticks % periods.get(i) == 0)
				tasks.get(i).run();
		}
	}

	public void loadPlugins() throws Exception {
		for(URL url : Collections.list(Server.class.getClassLoader().getResources("plugin.yml"))){
			PluginDescriptionFile description = new PluginDescriptionFile(url.openStream());
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.values.get("main")).getConstructor().newInstance();
			plugin.description = description;
			plugin.defaultConfig = new URL(url, "config.yml");
			plugins.put(description.getName(), plugin);
		}
		for(JavaPlugin plugin : plugins.values())
			plugin.onEnable();
	}

	public void callEvent(Object event){
		for(Listener listener : listeners){
			for(Method method : listener.getClass().getMethods()){
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()){
					try {
						method.invoke(listener, event);
					} catch(ReflectiveOperationException e){
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	public void dispatchCommand(CommandSender sender, String line){
		String[] words = line.split(" ");
		for(JavaPlugin plugin : plugins.values()){
			Object commands = plugin.getDescription().values.get("commands");
			if (commands instanceof Map && ((Map<?, ?>) commands).containsKey(words[0])){
				plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
	}

	public void run(String line){
		String[] words = line.split(" ");
		if (words[1].equals("join"))
			players.put(words[0], new Player(words[0]));
		Player player = players.get(words[0]);
		if (player == null)
			System.out.println(words[0] + " is not online.");
		else if (words[1].equals("join"))
			callEvent(new PlayerJoinEvent(player));
		else if (words[1].equals("quit")){
			callEvent(new PlayerQuitEvent(player));
			players.remove(words[0]);
		} else if (words[1].equals("die"))
			callEvent(new PlayerDeathEvent(player));
		else if (words[1].equals("close"))
			player.closeInventory();
		else if (words[1].equals("perm"))
			player.permissions.add(words[2]);
		else if (words[1].equals("put"))
			player.getOpenInventory().getTopInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
		else if (words[1].startsWith("/"))
			dispatchCommand(player, line.substring(words[0].length() + 2));
	}

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		server.loadPlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = ""; !line.equals("stop"); Thread.sleep(50)){
			server.tick();
			if (in.ready() && !(line = in.readLine()).equals("stop"))
				server.run(line);
		}
		for(JavaPlugin plugin : server.plugins.values())
			plugin.onDisable();
	}
}
