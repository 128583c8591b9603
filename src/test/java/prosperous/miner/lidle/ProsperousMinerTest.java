/*
 * Drives the plug-in through the stub server and checks its printed output and the config file it
 * writes. Each test starts with no config file and stdout captured, builds a Server that enables
 * the plug-in, and then feeds it lines of sender, command and arguments, such as "Steve break
 * DIAMOND_ORE 3".
 */
package prosperous.miner.lidle;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.TreeSet;
import java.util.logging.*;

import org.bukkit.Server;
import org.junit.*;

public class ProsperousMinerTest {
	private static final String CONFIG = "plugins/ProsperousMiner/config.yml";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Without this, a file left by an earlier test would be loaded instead of the bundled
		// defaults.
		Files.deleteIfExists(Paths.get(CONFIG));
		System.setOut(new PrintStream(out, true));
		server = new Server();
	}

	/**
	 * Returns only what these lines print, since the buffer is cleared first.
	 */
	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.line(line.split(" "));
		}
		return out.toString();
	}

	private static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)));
	}

	@Test
	public void startAndStop() throws Exception {
		assertEquals(4, server.getPluginManager().permissions.size());
		assertEquals(read("src/main/resources/config.yml"), read(CONFIG));
		Files.write(Paths.get(CONFIG), "doubleXP: true\n".getBytes());
		Handler log = new StreamHandler(out, new SimpleFormatter());
		server.plugin.getLogger().addHandler(log);
		// Empty input ends main's read loop at once, so main enables a second plug-in on this file
		// and then disables it. Logger.getLogger gives both plug-ins the same named logger, so the
		// handler added above sees both messages.
		System.setIn(new ByteArrayInputStream(new byte[0]));
		Server.main(null);
		log.flush();
		assertTrue(out.toString().matches("(?s).*ProsperousMiner v1.6.1 enabled.*ProsperousMiner v1.6.1 disabled.*"));
		// Stopping must leave the file as it was written, not save it again.
		assertEquals("doubleXP: true\n", read(CONFIG));
	}

	@Test
	public void resetNeedsPermissionAndRestoresDefaults() throws Exception {
		// Without the reset permission, Steve's first pmreset only gets the usage line "/pmreset".
		assertTrue(run("console toggledoublexp", "Steve pmreset", "Steve grant prosperous.miner.reset", "Steve pmreset")
				.endsWith("[to Steve] /pmreset\n[to Steve] Config reset!\n"));
		assertEquals(read("src/main/resources/config.yml"), read(CONFIG));
		assertFalse(server.plugin.getConfig().getBoolean("doubleXP"));
	}

	@Test
	public void toggleNeedsPermissionAndIsSaved() throws Exception {
		assertTrue(run("Steve toggledoublexp", "console toggledoublexp")
				.matches("\\[to Steve] /toggledoublexp\n.+CONSOLE has enabled double xp!\n"));
		assertTrue(read(CONFIG).contains("doubleXP: true"));
		assertTrue(run("console toggledoublexp").endsWith("CONSOLE has disabled double xp!\n"));
		assertTrue(read(CONFIG).contains("doubleXP: false"));
	}

	private String diamondDrops() {
		TreeSet<Integer> drops = new TreeSet<>();
		// With 500 rolls, both ends of a small range are almost certain to turn up.
		for (int i = 0; i < 500; i++) {
			drops.add(Integer.valueOf(run("Steve break DIAMOND_ORE 3").split(" ")[0]));
		}
		return drops.first() + ".." + drops.last();
	}

	@Test
	public void miningRollsConfiguredRange() {
		// Without prosperous.miner.xp, the given 1 is kept; with it, STONE still keeps its 3.
		assertEquals("1 XP drops\n3 XP drops\n3 XP drops\n", run("Steve break DIAMOND_ORE 1",
				"Steve grant prosperous.miner.xp", "Steve break STONE 3", "Steve break IRON_ORE 3"));
		assertEquals("3..7", diamondDrops());
		run("console toggledoublexp");
		assertEquals("3..7", diamondDrops());
		run("Steve grant prosperous.miner.doublexp");
		// Doubling needs both the toggle and the permission, so 3..7 becomes 6..14.
		assertEquals("6..14", diamondDrops());
	}

	@Test
	public void killDoublesMobDropsWithDoubleXp() {
		assertEquals("5 XP drops\n", run("Steve grant prosperous.miner.doublexp", "Steve kill ZOMBIE 5"));
		// Only Steve's zombie kill doubles, from 5 to 10: Alex lacks the permission, a player
		// victim stays at 5, and the console kill has no killer.
		assertTrue(run("console toggledoublexp", "Steve kill ZOMBIE 5", "Alex kill ZOMBIE 5", "Steve kill Alex 5",
				"console kill ZOMBIE 5").endsWith("\n10 XP drops\n5 XP drops\n5 XP drops\n5 XP drops\n"));
	}
}
