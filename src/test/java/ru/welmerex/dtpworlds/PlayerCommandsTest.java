/*
 * Checks the commands a player sends, using console lines that grant a named player permissions
 * and run commands as that player. Whatever the player is sent, along with its teleports and game
 * mode changes, is printed with its name in brackets, so the assertions match that prefix. Every
 * test starts with lobby created, loaded and set to CREATIVE.
 */
package ru.welmerex.dtpworlds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Player commands: goto, world info, setspawn, help, permissions, game mode on teleport. */
class PlayerCommandsTest {

	@TempDir
	File folder;
	StandInServer server;

	/** A loaded world lobby whose game mode is CREATIVE. */
	@BeforeEach
	void startWithLobby() throws IOException {
		server = new StandInServer(folder);
		server.run("dw create lobby", "dw load lobby");
		server.edit("worlds.yml", "lobby.rules.gamemode", "CREATIVE");
		// The game mode edit only counts once the plug-in reads worlds.yml again.
		server.run("dw reload");
	}

	@Test
	void gotoTeleportsToTheSpawnOfWorldsYmlOrOfTheWorld() throws IOException {
		server.edit("worlds.yml", "lobby.spawn.x", 5.5);
		server.run("dw reload", "perm alex dtpworlds.cmd.goto.*");
		// x comes from the edited entry, y is the default 100 that create wrote, and z is 0.
		assertTrue(server.run("as alex dw goto lobby").contains("[alex] teleported to lobby 5.5, 100.0, 0.0"));
		// Expects the world's own spawn, which the World stub puts at 0, 64, 0 when no generator
		// fixes one.
		assertTrue(server.run("as alex dw goto world_nether").contains("[alex] teleported to world_nether 0.0, 64.0, 0.0"));
		assertTrue(server.run("as alex dw goto ghost").contains("[alex] " + server.msg("world_notfound")));
		assertTrue(server.run("dw goto lobby").contains(server.msg("error_cmd_to_player")));
	}

	@Test
	void infoNamesThePlayersWorld() {
		server.run("perm alex dtpworlds.cmd.info");
		assertTrue(server.run("as alex dw info").contains("[alex] " + server.msg("world_info") + "world"));
		assertTrue(server.run("dw info").contains(server.msg("error_cmd_to_player")));
	}

	@Test
	void setspawnStoresThePlayersBlockPosition() throws IOException {
		server.edit("worlds.yml", "lobby.spawn.x", -3.2);
		server.edit("worlds.yml", "lobby.spawn.z", 10.7);
		server.run("dw reload", "perm alex dtpworlds.cmd.*", "as alex dw goto lobby");
		assertTrue(server.run("as alex dw setspawn").contains("[alex] " + server.msg("world_spawn_set")));
		// setspawn must store whole block numbers. The player stood at -3.2, 100, 10.7, and
		// Location floors these to -4, 100, 10; a stored double would read as -4.0.
		assertEquals("-4 100 10", String.join(" ", server.file("worlds.yml").getString("lobby.spawn.x"),
				server.file("worlds.yml").getString("lobby.spawn.y"), server.file("worlds.yml").getString("lobby.spawn.z")));
	}

	@Test
	void helpGivesAPlayerItsOwnList() {
		server.run("perm alex dtpworlds.cmd.help");
		String help = server.run("as alex dw help");
		assertTrue(help.contains("[alex] [DTPWorlds] /dw goto") && !help.contains("(players only)"), help);
	}

	@Test
	void permissionsLetAPlayerIn() {
		for (String permission : List.of("*", "dtpworlds.*", "dtpworlds.cmd.*", "dtpworlds.cmd.list")) {
			// A new player per permission (p1, p11, p15, p18), so earlier grants do not carry
			// over.
			String player = "p" + permission.length();
			server.run("perm " + player + " " + permission);
			// Player.hasPermission matches names exactly, so the wildcards pass only if the
			// plug-in checks each of them itself.
			assertTrue(server.run("as " + player + " dw list").contains(server.msg("world_list")), permission);
		}
		// goto.lobby allows lobby only, and create grants no other command.
		server.run("perm alex dtpworlds.cmd.goto.lobby", "perm alex dtpworlds.cmd.create");
		assertTrue(server.run("as alex dw goto lobby").contains("[alex] teleported to lobby"));
		assertTrue(server.run("as alex dw goto world").contains("[alex] " + server.msg("error_perms")));
		assertTrue(server.run("as alex dw list").contains("[alex] " + server.msg("error_perms")));
		assertTrue(server.run("as alex dw reload").contains("[alex] " + server.msg("error_perms")));
		assertFalse(server.run("as alex dw create lobby2").contains(server.msg("error_perms")));
	}

	@Test
	void teleportGivesTheGameModeOfTheWorldArrivedIn() {
		server.run("perm alex dtpworlds.cmd.goto.*", "perm steve *", "perm steve dtpworlds.safegamemode");
		assertTrue(server.run("as alex dw goto lobby").contains("[alex] game mode CREATIVE"));
		assertTrue(server.run("as alex dw goto world").contains("[alex] game mode SURVIVAL"));
		// Player.setGameMode prints only a change, so no line means steve was not switched to
		// another mode.
		assertFalse(server.run("as steve dw goto lobby").contains("game mode"));
	}
}
