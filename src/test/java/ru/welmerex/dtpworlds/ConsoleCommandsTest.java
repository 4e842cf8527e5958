/*
 * Drives the plug-in by console lines and checks what it prints and writes. Each test builds a
 * StandInServer in a fresh temporary folder, and that enables the plug-in once. run returns only
 * the text printed since the previous call, edit changes a YAML file on disk, and file reads one
 * back. Expected texts come from msg, which reads the language named in config.yml at that moment.
 * start repeats the enable over the same folder, as a restart does.
 */
package ru.welmerex.dtpworlds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.WorldType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Console commands: enable, info, help, create, load, list, reload, argument checks, restart, languages. */
class ConsoleCommandsTest {

	/**
	 * A new empty folder for every test, so no test sees another test's files or worlds.
	 */
	@TempDir
	File folder;

	@Test
	void enableCopiesTheFilesAndGivesEachServerWorldAnEntry() throws IOException {
		StandInServer server = new StandInServer(folder);
		// The constructor's enable must already have written these defaults, all three languages
		// included.
		for (String name : List.of("config.yml", "worlds.yml", "generators.yml", "messages/en.yml", "messages/ua.yml", "messages/ru.yml"))
			assertTrue(new File(server.data, name).isFile(), name);
		assertEquals("NETHER", server.file("worlds.yml").getString("world_nether.env"));
		assertEquals("SURVIVAL", server.file("worlds.yml").getString("world.rules.gamemode"));

		// debug is read at enable, so it is set before start repeats the enable; started then
		// holds only that start's output.
		server.edit("config.yml", "debug", true);
		String started = server.start();
		assertTrue(started.contains("[DTPWorlds] Version: 1.0"), started);
		// getBukkitVersion is a fixed string in the stub, so this line can be matched exactly.
		assertTrue(started.contains(server.msg("sys_server") + Bukkit.getBukkitVersion()), started);
	}

	@Test
	void infoAndHelpPrintTheirLists() {
		StandInServer server = new StandInServer(folder);
		assertTrue(server.run("dw").contains("[DTPWorlds] Commands: /dw help"));
		String help = server.run("dworlds help");
		// Only lines that start with the prefix and /dw count, and the console is expected to get
		// nine commands.
		assertEquals(9, help.lines().filter(line -> line.startsWith("[DTPWorlds] /dw ")).count(), help);
		assertTrue(help.contains("(players only)"), help);
	}

	@Test
	void createWritesADefaultEntryOnce() {
		StandInServer server = new StandInServer(folder);
		// Lobby is stored as lobby, so a later create that differs only in case is refused.
		assertTrue(server.run("dw create Lobby").contains(server.msg("go_config_change")));
		assertEquals(100.0, server.file("worlds.yml").getDouble("lobby.spawn.y"));
		// getString gives the text of a boolean too, so this holds whether false is stored as a
		// boolean or as a string.
		assertEquals("false", server.file("worlds.yml").getString("lobby.rules.fire_tick"));
		assertTrue(server.run("dw create lobby").contains(server.msg("world_exist")));
		assertTrue(server.run("dw create world").contains(server.msg("world_exist")));
	}

	@Test
	void loadBuildsTheWorldFromItsEntryAndListsIt() throws IOException {
		StandInServer server = new StandInServer(folder);
		server.run("dw create lobby");
		// The entry is edited on disk with no reload and in lower case, and load must still build
		// an AMPLIFIED world.
		server.edit("worlds.yml", "lobby.type", "amplified");
		String out = server.run("dw load lobby");
		assertTrue(out.startsWith(server.msg("world_gen_started")) && out.contains(server.msg("world_created")), out);
		assertEquals(WorldType.AMPLIFIED, Bukkit.getWorld("lobby").getWorldType());
		assertEquals(List.of("lobby"), server.file("config.yml").getStringList("worlds"));
		// getWorlds keeps load order: the three server worlds come first, then lobby.
		assertTrue(server.run("dw list").contains(server.msg("world_list") + "[world, world_nether, world_the_end, lobby]"));
		assertTrue(server.run("dw load lobby").contains(server.msg("world_exist")));
	}

	@Test
	void argumentsAreChecked() {
		StandInServer server = new StandInServer(folder);
		String out = server.run("dw create lo-bby");
		assertTrue(out.contains(server.msg("forbidden_chars") + "lo-bby") && out.contains("/dw [help|create"), out);
		assertFalse(server.file("worlds.yml").contains("lo-bby"));
		assertTrue(server.run("dw nosuch").contains(server.msg("unknow_cmd")));
		// The doubled space must be reported as an incorrect argument, not read as list.
		assertTrue(server.run("dw  list").contains(server.msg("incorrect_arg")));
		assertTrue(server.run("dwx").contains("Unknown command"));
	}

	@Test
	void restartLoadsTheListedWorldsEachOnce() {
		StandInServer server = new StandInServer(folder);
		server.run("dw create lobby", "dw load lobby");
		// Two restarts must load lobby from the config list without listing it twice.
		server.start();
		server.start();
		assertNotNull(Bukkit.getWorld("lobby"));
		assertEquals(List.of("lobby"), server.file("config.yml").getStringList("worlds"));
	}

	@Test
	void reloadShowsAChangedMessageAndLanguageAtOnce() throws IOException {
		StandInServer server = new StandInServer(folder);
		server.edit("messages/en.yml", "plugin_reloaded", "&aRead again.");
		// reload must read the edited file again, and the &a colour code is stripped from the
		// console text.
		assertTrue(server.run("dw reload").contains("[DTPWorlds] Read again."));
		server.edit("config.yml", "lang", "ru");
		assertTrue(server.run("dw reload").contains("[DTPWorlds] Плагин перезагружен."));
	}

	@Test
	void aLanguageWithoutItsFileDisablesThePluginOnReloadAndStart() throws IOException {
		StandInServer server = new StandInServer(folder);
		server.edit("config.yml", "lang", "de");
		// de has no message file, so reload must report it and disable the plug-in; the next dw is
		// then unknown to the server.
		String out = server.run("dw reload", "dw list");
		assertTrue(out.contains("messages/de.yml") && !out.contains("internal error") && out.strip().endsWith("Unknown command: dw"), out);
		out = server.start() + server.run("dw list");
		assertTrue(out.contains("messages/de.yml") && !out.contains("Error while enabling") && out.strip().endsWith("Unknown command: dw"), out);
	}

	@Test
	void eachLanguageHasEveryMessage() throws IOException {
		StandInServer server = new StandInServer(folder);
		for (String lang : List.of("ua", "ru")) {
			assertEquals(keys(server, "en"), keys(server, lang));
			server.edit("config.yml", "lang", lang);
			server.start();
			assertTrue(server.run("dw nosuch").contains(server.msg("unknow_cmd")));
		}
	}

	/**
	 * Reads the file with SnakeYAML directly, so only top-level keys are compared.
	 */
	private static Set<String> keys(StandInServer server, String lang) throws IOException {
		try (FileInputStream in = new FileInputStream(new File(server.data, "messages/" + lang + ".yml"))) {
			return new Yaml().<Map<String, Object>>load(in).keySet();
		}
	}
}
