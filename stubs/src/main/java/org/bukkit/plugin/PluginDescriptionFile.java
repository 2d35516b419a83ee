// Stand-in for a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	public Map<String, Object> values;

	public PluginDescriptionFile(InputStream in){
		values = new Yaml().load(in);
	}

	public String getName(){
		return (String) values.get("name");
	}
}
