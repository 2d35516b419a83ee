/*
 * Drives the plugin through the stub server with text lines such as "alice put DIAMOND 3", then
 * checks what was printed and what the invs table holds. Each test begins from start, with alice
 * online, holding bag.open and with her bag open.
 */
package fenmedex.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

import fenmedex.mysql.MySQL;
import fenmedex.pack.main.Plugin;

public class BackpackTest {

	private Path config = Paths.get("plugins/Backpack/config.yml");
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private MySQL sql;

	@Before
	public void start() throws Exception {
		Files.deleteIfExists(config);
		// Everything printed goes into out, including player messages and the stub's "sees" lines,
		// and said searches it.
		System.setOut(new PrintStream(out));
		server = Bukkit.server = new Server();
		server.loadPlugins();
		sql = Plugin.SQL;
		Plugin.pInv.clear();
		sql.update("DELETE FROM `invs`");
		run("alice join", "alice perm bag.open", "alice /bag");
	}

	private void run(String... lines){
		for(String line : lines)
			server.run(line);
	}

	private boolean said(String text){
		return out.toString().contains(text);
	}

	/**
	 * Reads the content of the first row only, or null when the table has none.
	 */
	private String row() throws Exception {
		ResultSet rs = sql.query("SELECT `content` FROM `invs`");
		return rs.next() ? rs.getString(1) : null;
	}

	@Test
	public void joinAndQuit() throws Exception {
		assertTrue(Files.exists(config) && said("Info!"));
		assertEquals("27;", row());
		run("alice put DIAMOND 3", "alice put BREAD 5", "alice quit");
		assertEquals("27;DIAMOND:3;BREAD:5;", row());
		run("alice join", "alice quit");
		assertEquals("27;DIAMOND:3;BREAD:5;", row());
		assertTrue(Plugin.pInv.isEmpty());
	}

	@Test
	public void bagAndClose(){
		run("bob join", "bob /bag", "bob close");
		// Without bag.open, bob is refused and sees no bag. With it, closing his bag saves the
		// players once.
		assertTrue(said("You don't") && !said("bob sees") && server.saves == 0);
		run("bob perm bag.open", "bob /bag", "bob close");
		assertTrue(said("bob sees") && server.saves == 1);
	}

	@Test
	public void viewbag(){
		run("bob join", "bob /viewbag alice", "bob perm bag.view", "bob /viewbag", "bob /viewbag carol");
		assertTrue(said("You don't") && said("USAGE") && said("No such player") && !said("bob sees"));
		run("bob /viewbag alice", "bob close");
		assertTrue(said("bob sees") && server.saves == 0);
	}

	@Test
	public void savebags() throws Exception {
		run("alice put DIAMOND 1", "alice /savebags");
		assertEquals("27;", row());
		run("alice perm bag.saveall", "alice /savebags");
		assertEquals("27;DIAMOND:1;", row());
	}

	@Test
	public void death(){
		run("alice put DIAMOND 3", "alice die");
		assertTrue(server.saves == 1 && said("Dropped DIAMOND x3"));
		out.reset();
		run("alice /bag");
		// The reopened bag prints with a null first slot, so its contents were cleared on death.
		assertTrue(said("backpack [null"));
	}

	@Test
	public void autoSave() throws Exception {
		run("alice put DIAMOND 2");
		// Ticks 1 to 5999 write nothing and tick 6000 writes the bag. Stub tasks run when the tick
		// count divides by their period, so the save period is 6000.
		for(int i = 1; i < 6000; i++)
			server.tick();
		assertEquals("27;", row());
		server.tick();
		assertEquals("27;DIAMOND:2;", row());
		run("alice put BREAD 1");
		server.plugins.get("Backpack").onDisable();
		assertEquals("27;DIAMOND:2;BREAD:1;", row());
	}

	@Test
	public void noDatabase() throws Exception {
		// The row is read through the connection opened in start, so "27;" shows that the plugin
		// reloaded with a wrong password stored nothing.
		Files.write(config, new String(Files.readAllBytes(config)).replace("pass: minecraft", "pass: wrong").getBytes());
		server = Bukkit.server = new Server();
		server.loadPlugins();
		run("alice join", "alice perm bag.open", "alice /bag", "alice put DIAMOND 1", "alice quit");
		assertEquals("27;", row());
	}
}
