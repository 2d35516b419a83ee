// Stand-in for the MySQL plugin's connection.
package fenmedex.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQL {

	private Main plugin;
	private String name;
	private Connection connection;

	public MySQL(Main plugin, String name){
		this.plugin = plugin;
		this.name = name;
	}

	public boolean Connect(String host, String database, String user, String pass){
		try {
			connection = DriverManager.getConnection("jdbc:mysql://" + host + "/" + database, user, pass);
		} catch(SQLException e){
			plugin.getLogger().warning(name + ": " + e.getMessage());
		}
		return connection != null;
	}

	public ResultSet query(String sql){
		try {
			Statement statement = connection.createStatement();
			statement.execute(sql);
			return statement.getResultSet();
		} catch(SQLException e){
			plugin.getLogger().warning(name + ": " + e.getMessage());
			return null;
		}
	}

	public void update(String sql){
		query(sql);
	}
}
