// Stand-in for a plugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	public PluginDescriptionFile description;
	public URL defaultConfig;

	public PluginDescriptionFile getDescription(){
		return description;
	}

	public Server getServer(){
		return Bukkit.server;
	}

	public Logger getLogger(){
		return Logger.getLogger(description.getName());
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	private Path file(){
		return Paths.get("plugins", description.getName(), "config.yml");
	}

	/**
	 * Reads the file anew on each call here, while Bukkit loads it once and returns the same
	 * object until reloadConfig.
	 */
	public FileConfiguration getConfig(){
		try {
			return new FileConfiguration(Files.exists(file()) ? Files.newInputStream(file()) : defaultConfig.openStream());
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig(){
		try {
			if (!Files.exists(file())){
				Files.createDirectories(file().getParent());
				Files.copy(defaultConfig.openStream(), file());
			}
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
