/*
 * Drives the plug-in through the stub Server: each test starts it on a fresh temporary folder,
 * feeds it console-style lines and compares what was printed. A line that begins with a player's
 * name comes from that player, who holds no permission; any other line comes from the console,
 * which holds every permission.
 */
package fr.fenvelix.pq_listPlayers;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	static final String NOACCESS = "§4Vous n'avez pas acces à cette commande\n";
	@TempDir
	File dir;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Redirected before the server starts, so the output of onEnable is captured too.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server(dir);
	}

	String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString(UTF_8);
	}

	@Test
	void enableWritesDefaultsAndReloads() throws Exception {
		// Printed only on the first start in an empty folder, and with no newline.
		assertEquals("[pq_listPlayers] yml edited", out.toString(UTF_8));
		out.reset();
		new Server(dir);
		// A second start finds config.yml already there and prints nothing.
		assertEquals("", out.toString(UTF_8));
		File config = server.plugin.configFile;
		Files.writeString(config.toPath(), "lang:\n  list:\n    pseudos: 'Online:'\n");
		((Main) server.plugin).config_load_create(true);
		assertEquals("Online:\n", run("list"));
		// Reloading a partial file is expected to write the missing default keys back.
		assertTrue(Files.readString(config.toPath()).contains("unfind"));
	}

	@Test
	void privateCommands() {
		assertEquals("Commandes privé: list*\n", run("pq_listPlayers"));
	}

	@Test
	void listSpacesPseudosAndSplitsLongLists() {
		run("join Alice", "join Bob");
		assertEquals("§2Pseudos en ligne :  Alice Bob\n", run("list"));
		assertEquals("[to Alice] " + NOACCESS, run("Alice list"));
		for (int i = 0; i < 5; i++) {
			run("join Pseudo_tres_long" + i);
		}
		assertTrue(run("list").endsWith("long3\nPseudo_tres_long4\n"));
	}

	@Test
	void bannKicksAndSavesTheEnd() {
		run("join Alice", "join Bob");
		// Taken before the kick; index 1 is Bob because the list keeps join order.
		String bob = "bannis." + Bukkit.getOnlinePlayers().get(1).getUniqueId();
		assertEquals("[to Alice] " + NOACCESS, run("Alice bann Bob 5 m"));
		assertEquals("§4/bann [pseudo] [durée] [j/h/m/s]\n", run("bann Bob 5"));
		assertEquals("§6joueur non trouvé\n", run("bann Eve 5 m"));
		assertEquals("Bob kicked: expulsé pendant 5m\n", run("bann Bob 5 m"));
		assertEquals(1, Bukkit.getOnlinePlayers().size());
		// 5 m is 5 × 60 000 = 300000 ms from now, allowing 2 s for the time the test takes.
		assertEquals(System.currentTimeMillis() + 300000, YamlConfiguration.loadConfiguration(server.plugin.configFile).getLong(bob), 2000);
	}

	@Test
	void loginRefusedUntilTheBanEnds() {
		for (String unit : new String[] {"j jours", "h heures", "m minutes", "s secondes"}) {
			String name = "P" + unit.charAt(0);
			run("join " + name, "bann " + name + " 2 " + unit.charAt(0));
			// The pattern accepts 1 or 2 units left; for example, Pj banned for 2 j sees 1 or 2
			// jours.
			assertTrue(run("join " + name).matches(name + " refused: Reviens dans [12] " + unit.substring(2) + "\n"));
		}
		run("join Eve", "bann Eve 0 s");
		assertTrue(run("join Eve").startsWith("co ok"));
	}

	@Test
	void joinPurrsForEveryone() {
		run("join Alice");
		// Each online player, Alice then Bob, hears the purr twice.
		assertEquals("co ok\n" + "Alice hears ENTITY_CAT_PURR\n".repeat(2) + "Bob hears ENTITY_CAT_PURR\n".repeat(2), run("join Bob"));
	}
}
