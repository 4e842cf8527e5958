/*
 * Loads worlds of every generator type through the plug-in and inspects what was built. It then
 * checks the messages for faulty entries and the delete command. Only chunk 0, 0 has blocks, since
 * the World stub generates no other, so level scans that chunk's 256 columns at one height.
 */
package ru.welmerex.dtpworlds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Load of every type and its checks, chunk generation, delete. */
class WorldGenerationTest {

	@TempDir
	File folder;
	StandInServer server;

	@BeforeEach
	void start() {
		server = new StandInServer(folder);
	}

	/** Creates the entry, sets its type and generator, loads it; gives what was printed. */
	private String load(String world, String type) throws IOException {
		server.run("dw create " + world);
		server.edit("worlds.yml", world + ".type", type);
		// type and gen get the same value, so a CUSTOM world uses the CUSTOM section of
		// generators.yml.
		server.edit("worlds.yml", world + ".gen", type);
		// There is no reload between the edits and load, so load must read both files at that
		// moment.
		return server.run("dw load " + world);
	}

	/** The materials of one y level of the spawn chunk. */
	private static Set<Material> level(World world, int y) {
		Set<Material> found = EnumSet.noneOf(Material.class);
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++) found.add(world.getBlockAt(x, y, z).getType());
		return found;
	}

	@Test
	void customWorldHasTheLayersAndOresOfGeneratorsYml() throws IOException {
		assertTrue(load("flat", "CUSTOM").contains(server.msg("world_created")));
		World flat = Bukkit.getWorld("flat");
		// The default layers are bedrock at -64, stone with four ores from -63 to 59, dirt at 61,
		// grass at 63 and air from 64 up.
		assertEquals(Set.of(Material.BEDROCK), level(flat, -64));
		Set<Material> stone = EnumSet.noneOf(Material.class);
		for (int y = -63; y < 60; y++) stone.addAll(level(flat, y));
		assertEquals(EnumSet.of(Material.STONE, Material.COAL_ORE, Material.IRON_ORE, Material.GOLD_ORE, Material.DIAMOND_ORE), stone);
		assertEquals(Set.of(Material.DIRT), level(flat, 61));
		assertEquals(Set.of(Material.GRASS), level(flat, 63));
		assertEquals(Set.of(Material.AIR), level(flat, 64));
		// The spawn height and the game rules come from the default entry that create wrote.
		assertEquals(100.0, flat.getSpawnLocation().getY());
		assertEquals("false", flat.getGameRuleValue("doFireTick"));
		assertEquals("true", flat.getGameRuleValue("doMobLoot"));
	}

	@Test
	void customWorldWithoutOresHasLayersOnly() throws IOException {
		// An empty ore list must leave only the layer material.
		server.edit("generators.yml", "CUSTOM.ores.list", List.of());
		load("flat", "CUSTOM");
		assertEquals(Set.of(Material.STONE), level(Bukkit.getWorld("flat"), 0));
	}

	@Test
	void skygridWorldHasABlockAtEveryFourthXYZ() throws IOException {
		load("grid", "SKYGRID");
		World grid = Bukkit.getWorld("grid");
		// Blocks sit only where x, y and z are all multiples of four, so one step in y or in x
		// gives air.
		assertNotEquals(Material.AIR, grid.getBlockAt(4, 8, 12).getType());
		assertEquals(Material.AIR, grid.getBlockAt(4, 9, 12).getType());
		assertEquals(Material.AIR, grid.getBlockAt(5, 8, 12).getType());
		// The block console line is expected to print only the material name and a line break.
		assertTrue(server.run("block grid 0 124 0").matches("(STONE|DIRT|GRASS|SAND|GRAVEL|OAK_LOG|COAL_ORE|IRON_ORE)\\R"));
		assertEquals(Material.AIR, grid.getBlockAt(0, 128, 0).getType());
	}

	@Test
	void emptyWorldIsAir() throws IOException {
		load("void", "EMPTY");
		assertEquals(Set.of(Material.AIR), level(Bukkit.getWorld("void"), 0));
		assertEquals(100.0, Bukkit.getWorld("void").getSpawnLocation().getY());
	}

	@Test
	void loadReportsEachFaultOfTheEntryOrTheGenerator() throws IOException {
		assertTrue(load("a", "MOUNTAINS").contains(server.msg("world_type_error") + "MOUNTAINS"));
		server.run("dw create b");
		server.edit("worlds.yml", "b.env", "moon");
		String out = server.run("perm alex dtpworlds.cmd.load", "as alex dw load b");
		// moon is reported as MOON to alex, who ran load, together with the failure message.
		assertTrue(out.contains("[alex] " + server.msg("world_env_error") + "MOON") && out.contains(server.msg("world_created_error")), out);
		server.run("dw create c");
		server.edit("worlds.yml", "c.type", "CUSTOM");
		server.edit("worlds.yml", "c.gen", "NOPE");
		assertTrue(server.run("dw load c").contains(server.msg("generator_notfound") + "NOPE"));
		assertTrue(server.run("dw load ghost").contains(server.msg("world_notfound")));
		// None of the failed loads may be added to the restart list.
		assertEquals(List.of(), server.file("config.yml").getStringList("worlds"));

		server.edit("generators.yml", "CUSTOM.layers.list", List.of("-64, BEDROCK", "-63, NOSUCH"));
		out = load("d", "CUSTOM");
		// An unknown layer material is reported, but the world is still made.
		assertTrue(out.contains(server.msg("materials_notfound") + "[NOSUCH]") && out.contains(server.msg("world_created")), out);
		server.edit("generators.yml", "CUSTOM.minY", -80);
		assertTrue(load("e", "CUSTOM").contains(server.msg("incorrect_config") + "minY/maxY"));
		// A minY of -80 is refused before the world exists.
		assertNull(Bukkit.getWorld("e"));
	}

	@Test
	void deleteRemovesTheWorldItsFolderAndItsEntries() throws IOException {
		load("lobby", "NORMAL");
		// The World stub writes level.dat when it makes a world, so this shows the folder exists.
		assertTrue(new File(folder, "lobby/level.dat").isFile());
		assertTrue(server.run("dw delete lobby").contains(server.msg("world_deleted")));
		assertFalse(new File(folder, "lobby").exists());
		assertNull(Bukkit.getWorld("lobby"));
		assertEquals(List.of(), server.file("config.yml").getStringList("worlds"));
		assertFalse(server.file("worlds.yml").contains("lobby"));

		server.run("dw create draft");
		assertTrue(server.run("dw delete draft").contains(server.msg("world_deleted")));
		assertFalse(server.file("worlds.yml").contains("draft"));

		// The Bukkit stub refuses to unload the first world, so delete must fail and the world's
		// folder must stay.
		assertTrue(server.run("dw delete world").contains(server.msg("world_deleted_error")));
		assertTrue(new File(folder, "world/level.dat").isFile());
	}
}
