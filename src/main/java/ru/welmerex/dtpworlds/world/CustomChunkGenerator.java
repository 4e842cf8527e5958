package ru.welmerex.dtpworlds.world;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

/**
 * Chooses a layout by genType. Any type other than the exact strings "CUSTOM" and "SKYGRID" leaves
 * the chunk all air.
 */
public class CustomChunkGenerator extends ChunkGenerator {

    HashMap<Integer, Material> layers;
    List<Material> ores;
    String genType;
    int minY, maxY, density;

    /**
     * One Generators instance per generator, so its Random and its current ore state carry over
     * from chunk to chunk.
     */
    Generators gens = new Generators();

    /**
     * Конструктор генератора. Слои и руды
     * @param type тип генератора (CUSTOM или SKYGRID)
     * @param layersList слои: координата Y и блок
     * @param oresList список руд
     */
    public CustomChunkGenerator(String type, HashMap<Integer, Material> layersList, List<Material> oresList,
                                int minY, int maxY, int density) {
        genType = type;
        layers = layersList;
        ores = oresList;
        this.minY = minY;
        this.maxY = maxY;
        this.density = density;
    }

    @Override
    public ChunkData generateChunkData(World world, Random random, int chunkX, int chunkZ, BiomeGrid biome) {

        ChunkData chunk = createChunkData(world);

        if(genType.equals("CUSTOM")) {
            chunk = gens.flat(chunk, minY, maxY, density, layers, ores);
        } else if(genType.equals("SKYGRID")) { // 4x4
            chunk = gens.skyGrid(chunk, minY, maxY, ores);
        }
        return chunk;
    }



    /**
     * The spawn point is fixed at (0, 100, 0) whatever the terrain height.
     */
    public Location getFixedSpawnLocation(World world, Random random) {
        return new Location(world, 0, 100, 0);
    }

}
