/*
 * Builds, removes and restores Bukkit worlds from the YAML settings held in CfgVars. createWorld
 * reads one world's entry from the worlds config and checks its environment, generation type and
 * matching generators entry. For custom types it also gathers layer and ore materials, then
 * creates the world, adds its name to the main config's worlds list and applies game rules.
 * deleteWorld unloads a world, removes its folder and drops it from both configs, while loadWorlds
 * first records already loaded worlds missing from the worlds config and then creates each listed
 * world not yet loaded.
 */
package ru.welmerex.dtpworlds.world;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;

public class WorldUtils {
    
    /**
     * Returns true only when the world is loaded afterwards and its rules are set; other paths
     * send p a message and return false. loadWorlds passes null for p.
     */
    public static boolean createWorld(Player p, String world) {
    	CfgUtils.main();
    	// NORMAL, LARGE_BIOMES and AMPLIFIED go straight to WorldType.valueOf; CUSTOM, EMPTY and
    	// SKYGRID select the custom chunk generator.
    	String[] wTypes = new String[] {
	    	"NORMAL",
	    	"LARGE_BIOMES",
	    	"AMPLIFIED",
	    	"CUSTOM",
	    	"EMPTY",
	    	"SKYGRID"
    	};
    	
        YamlConfiguration worlds = CfgVars.worlds;
        YamlConfiguration genCfg = CfgVars.generators;
        
        // If either config is missing, one error names both files.
        if (worlds != null && genCfg != null) {
            // Проверка параметров
            if (worlds.contains(world)) {
        	// Получение параметров мира
            String env = worlds.getString(world + ".env").toUpperCase(); // NORMAL, NETHER, THE_END
            String type = worlds.getString(world + ".type").toUpperCase(); // Тип генерации
            String gen = worlds.getString(world + ".gen").toUpperCase(); // Оверворлд генератор
            long seed = worlds.getLong(world + ".seed"); // Сид генерации мира

            	try {
            		// Only checks the name, so the later Environment.valueOf call for the creator
            		// cannot throw.
            		World.Environment.valueOf(env);
            	}
            	catch (IllegalArgumentException e) {
        			MsgUtils.sendMsg(p, CfgVars.WORLD_ENV_ERROR + env);
        			return false;
            	}
            	
            	// An unknown type only sends a message; control then falls through to the final
            	// return false.
            	if (!Arrays.asList(wTypes).contains(type)) {
            		MsgUtils.sendMsg(p, CfgVars.WORLD_TYPE_ERROR + type);
            	}
            	else {
    	        	// Y bounds outside -64..320 are rejected; keys missing from the generators
    	        	// config read as 0 and pass this check.
    	        	if (genCfg.getInt(gen + ".minY") < -64 || genCfg.getInt(gen + ".maxY") > 320) {
    	        		MsgUtils.sendMsg(p, CfgVars.INCORRECT_CONFIG + "minY/maxY");
    	        	}
    	        	else {
    	        		// layersList maps a layer number to its block, and the first entry for a
    	        		// number wins. badItems collects unknown names once each, across both
    	        		// layers and ores.
    	        		HashMap<Integer, Material> layersList = new HashMap<>();
    	        		List<Material> oresList = new ArrayList<>();
    	        		List<String> badItems = new ArrayList<>();
    	        		
    	        		// Only CUSTOM and SKYGRID read layers and ores, so EMPTY gets empty
    	        		// collections.
    	        		if (type.equals("CUSTOM") || type.equals("SKYGRID")) {
    	        			//layers.list
		        			if (genCfg.getBoolean(gen + ".layers.enable")) {
		        				List<String> layers = genCfg.getStringList(gen + ".layers.list");
		
		        				if (layers != null && layers.size() > 0) {
		        					for (int i = 0; i < layers.size(); i++) {
		        						// Entries have the form number,MATERIAL with spaces
		        						// removed. For example, "3, STONE" becomes "3,STONE",
		        						// giving num 3 and mat STONE.
		        						String layer = layers.get(i).replace(" ", "");
				
		        						String[] parts = layer.split(",");
		        						int num = Integer.parseInt(parts[0]);
		        						String mat = parts[1];
				
		        						if (Material.getMaterial(mat) != null) {
		        							if (!layersList.containsKey(num)) layersList.put(num, Material.getMaterial(mat));
		        						}
		        						else {
		        							if (!badItems.contains(mat)) badItems.add(mat);
		        						}
		        					}
		        				}
		        			}
		        		
		        			//ores.list
		        			List<String> ores = genCfg.getStringList(gen + ".ores.list");
		        			if (ores != null && ores.size() > 0) {
		        				for (int i = 0; i < ores.size(); i++) {
	        						// Ore names are looked up exactly as written, with no trimming
	        						// or case change.
	        						Material mat = Material.getMaterial(ores.get(i));
	        						
	        						if (mat != null) {
	        							if (!oresList.contains(mat)) oresList.add(mat);
	        						}
	        						else {
	        							if (!badItems.contains(ores.get(i))) badItems.add(ores.get(i));
	        						}
		        				}
		        			}
    	        		}
	        			
	        			// Unknown materials are reported but do not stop creation; they are simply
	        			// left out of the generator lists.
	        			if (badItems.size() > 0) MsgUtils.sendMsg(p, CfgVars.MATERIALS_NOTFOUND + badItems.toString());
    	        		
    			        // Создание мира
    			        WorldCreator wc = new WorldCreator(world);
    			        wc.seed(seed);
    			        wc.environment(World.Environment.valueOf(env));
    			        // Structures keep the WorldCreator default unless the key is false or
    			        // absent.
    			        if (!worlds.getBoolean(world + ".structures")) wc.generateStructures(false); // Генерировать ли структуры
    			        
    			        // Custom types need the gen entry in the generators config. The world
    			        // becomes FLAT with a CustomChunkGenerator built from the type, layers,
    			        // ores, Y bounds and ore density.
    			        if (type.equals("SKYGRID") || type.equals("CUSTOM") || type.equals("EMPTY")) {
    			        	if (genCfg.contains(gen)) {
    				        	wc.type(WorldType.FLAT);
    				        	wc.generator(new CustomChunkGenerator(type, layersList, oresList, genCfg.getInt(gen + ".minY"), genCfg.getInt(gen + ".maxY"), genCfg.getInt(gen + ".ores.density")));
    			        	}
    			    		else {
    			    			MsgUtils.sendMsg(p, CfgVars.GENERATOR_NOTFOUND + gen);
    			    			return false;
    			    		}
    			        }
    			        else { // Обычный мир
    			        	// valueOf cannot fail here, since only the three names from wTypes
    			        	// that match WorldType constants reach this branch.
    			        	wc.type(WorldType.valueOf(type));
    			        }
    			        
    			        wc.createWorld();
    			        
    			        // Добавление мира в конфиг
    			        if (Bukkit.getWorld(world) != null) {
    			        	// The name is added once only, then the whole list is written to
    			        	// config.yml.
    			        	if (!CfgVars.WORLDS.contains(world)) CfgVars.WORLDS.add(world);
    			        	CfgVars.config.set("worlds", CfgVars.WORLDS);
    			        	CfgUtils.save(CfgVars.config, "config.yml");
    			        
    			        	// Выставление gamerule'ов
	    			        Bukkit.getWorld(world).setGameRuleValue("sendCommandFeedback", worlds.getString(world + ".rules.send_command_feedback"));
	    			        Bukkit.getWorld(world).setGameRuleValue("commandBlockOutput", worlds.getString(world + ".rules.command_block_output"));
	    			        Bukkit.getWorld(world).setGameRuleValue("doFireTick", worlds.getString(world + ".rules.fire_tick"));
	    			        Bukkit.getWorld(world).setGameRuleValue("mobGriefing", worlds.getString(world + ".rules.mob_griefing"));
	    			        Bukkit.getWorld(world).setGameRuleValue("doMobSpawning", worlds.getString(world + ".rules.mob_spawning"));
	    			        Bukkit.getWorld(world).setGameRuleValue("doMobLoot", worlds.getString(world + ".rules.mob_loot"));
	    			        Bukkit.getWorld(world).setGameRuleValue("doTileDrops", worlds.getString(world + ".rules.tile_drops"));
	    			        Bukkit.getWorld(world).setGameRuleValue("doEntityDrops", worlds.getString(world + ".rules.entity_drops"));
	    			        Bukkit.getWorld(world).setGameRuleValue("announceAdvancements", worlds.getString(world + ".rules.announce_advancements"));
	    			        return true;
    			        }
    			        else {
    			        	MsgUtils.sendMsg(p, CfgVars.WORLD_CREATED_ERROR);
    			        }
    	        	}
        		}
            }
            else {
            	MsgUtils.sendMsg(p, CfgVars.WORLD_NOTFOUND);
            }
        }
        else {
        	MsgUtils.sendMsg(p, CfgVars.ERROR_FILE_READ + "worlds.yml, generators.yml");
        }
        return false;
    }
    
    /**
     * The World is fetched before unloading, because the lookup by name finds nothing afterwards.
     * Unloading saves chunks first, and the folder is deleted only if the unload succeeded.
     * Returns true, and clears both configs, when no world by that name remains loaded.
     */
    public static boolean deleteWorld(String world) {
    	World w = Bukkit.getWorld(world);
    	
    	if (Bukkit.unloadWorld(world, true)) deleteFolder(w.getWorldFolder());
    	
    	if (Bukkit.getWorld(world) == null) {
    		// This is the shared CfgVars list itself, so removing from it changes CfgVars.WORLDS
    		// too.
    		List<String> WORLDS = CfgVars.WORLDS;
        	WORLDS.remove(world);
    		CfgVars.config.set("worlds", WORLDS);
    		CfgUtils.save(CfgVars.config, "config.yml");
    		
    		// Setting the key to null removes the world's whole section.
    		CfgVars.worlds.set(world, null);
    		CfgUtils.save(CfgVars.worlds, "worlds.yml");
    		
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Removes the folder with all it holds.
     */
    static void deleteFolder(File folder) {
    	// Children are removed first because File.delete fails on a non-empty directory. listFiles
    	// gives null for a plain file, which ends the recursion.
    	File[] files = folder.listFiles();
    	if (files != null) for (File file : files) deleteFolder(file);
    	folder.delete();
    }
    
    public static void loadWorlds() {
    	YamlConfiguration worlds = CfgVars.worlds;
    	
    	// Добавление не загруженных миров
    	for (World w : Bukkit.getWorlds()) {
			String world = w.getName();
			
    		if (!worlds.contains(world)) {
    			worlds.set(world + ".env", w.getEnvironment().toString()); // Добавление эвайронмента мира
	    		worlds.set(world + ".type", w.getWorldType().toString()); // Добавление типа мира
	    		worlds.set(world + ".gen", "NORMAL"); // Добавление генератора мира
	    		worlds.set(world + ".seed", w.getSeed()); // Добавление сида мира
	    		worlds.set(world + ".structures", w.canGenerateStructures()); // Добавление параметра структур мира
	    		
	    		worlds.set(world + ".spawn.x", w.getSpawnLocation().getX()); // Добавление X-координаты точки спавна в мире
	    		// The stored spawn is one block above the world's spawn location.
	    		worlds.set(world + ".spawn.y", w.getSpawnLocation().getY() + 1); // Добавление Y-координаты точки спавна в мире
	    		worlds.set(world + ".spawn.z", w.getSpawnLocation().getZ()); // Добавление Z-координаты точки спавна в мире
	    		
	    		// Режим игры по умолчанию
	    		worlds.set(world + ".rules.gamemode", Bukkit.getDefaultGameMode().toString());
	    		
    			CfgUtils.save(worlds, "worlds.yml");
    		}
		}
    	
    	// Загрузка миров из конфига
    	if (CfgVars.WORLDS.size() != 0) {
	    	// Worlds already loaded are skipped; the rest go through createWorld with no player to
	    	// message.
	    	for (String world : CfgVars.WORLDS) {
				if (Bukkit.getWorld(world) == null) {
					WorldUtils.createWorld(null, world);
				}
			}
    	}
    }
}
