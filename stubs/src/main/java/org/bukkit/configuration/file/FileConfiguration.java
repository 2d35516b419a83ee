// Stand-in for a plugin's settings.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> values;

	public FileConfiguration(InputStream in){
		values = new Yaml().load(in);
	}

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean copy){
	}

	/**
	 * A missing key gives the text "null" here, where Bukkit gives null or its default.
	 */
	public String getString(String key){
		return String.valueOf(values.get(key));
	}

	public int getInt(String key){
		return (Integer) values.get(key);
	}

	public boolean getBoolean(String key){
		return (Boolean) values.get(key);
	}
}
