package ru.welmerex.dtpworlds.world;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.generator.ChunkGenerator;

/**
 * flat sets mat to AIR at the start of each chunk, so until y reaches a key in layers, blocks are
 * AIR in every chunk.
 */
public class Generators {

    /**
     * Layers with these material names never receive ores. They are compared by
     * Material.toString().
     */
    String[] noneOre = new String[] {"BEDROCK", "GRASS", "DIRT" };

    Random rand = new Random();
    Material mat = Material.AIR;
    Material ore = Material.AIR;

    /**
     * Сетка из отдельных блоков с шагом 4 по каждой оси
     * @param chunk - массив чанка
     * @param minY - нижняя граница по Y
     * @param maxY - верхняя граница по Y
     * @param ores - список блоков, выбираемых случайно
     * @return - возвращает чанк с генерацией
     */
    ChunkGenerator.ChunkData skyGrid(ChunkGenerator.ChunkData chunk, int minY, int maxY, List<Material> ores) {
        for(int y = minY; y < maxY; y++) {
            // This equals y % 4 != 0, and Java gives 0 for negative multiples of 4 too. For
            // example, minY 0 and maxY 10 give layers 0, 4 and 8, each with 16 blocks (x and z in
            // 0, 4, 8, 12). An empty ores list makes nextInt(0) throw.
            if(y % 4 != 0 && y != 0)  { continue; }
            for(int x = 0; x < 16; x++) {
                if(x % 4 != 0 && x != 0) {  continue; }
                for(int z = 0; z < 16; z++) {
                    if(z % 4 != 0 && z != 0)  { continue; }
                    chunk.setBlock(x, y, z, ores.get(rand.nextInt(ores.size())));
                }
            }
        }
        return chunk;
    }

    /**
     * Генератор с плоскими слоями и рандомной рудой (coal_ore, stone) и так далее
     * @param chunk - массив чанка
     * @param minY - координаты Y минимальной границы слоёв
     * @param maxY - координаты максимальной границы слоёв (за ней только воздух)
     * @param density - плотность: руда ставится, если случайное число меньше количества руд
     * @param layers - список слоёв в формате комбинации Y слоя с генерируемым блоком
     * @param ores - список руд. Рандомно расставляет
     * @return - возвращает чанк с генерацией
     */
    ChunkGenerator.ChunkData flat(ChunkGenerator.ChunkData chunk, int minY, int maxY, int density, HashMap<Integer, Material> layers, List<Material> ores) {
        mat = Material.AIR;
        // There are four cases: layers and ores, layers only, ores only, or neither, which returns
        // the chunk unchanged.
        if(layers.size() != 0 && ores.size() != 0) {
            for(int y = minY; y < maxY; y++)  {
                // A layer keeps its material for every y up to the next key. For example, {0:
                // BEDROCK, 1: STONE} gives bedrock at y 0 and stone from y 1 to maxY - 1.
                if(layers.containsKey(y)) {
                    mat = layers.get(y);
                }
                for(int x = 0; x < 16; x++) {
                    for(int z = 0; z < 16; z++) {
                        // density must be positive or nextInt throws. The ore chance is
                        // ores.size() / density: with 3 ores and density 100, 3% of blocks are
                        // ores, each of the three equally likely. If density is at most
                        // ores.size(), every block is an ore.
                        int num = rand.nextInt(density);
                        if(ores.size() > num) {
                            // An ore roll in a noneOre layer is discarded and the layer block is
                            // placed instead.
                            if(Arrays.asList(noneOre).contains(mat.toString())) {
                                chunk.setBlock(x, y, z, mat);
                                continue;
                            }
                            // The block placed is ores.get(num) either way. The field only keeps
                            // the last pick.
                            if(ore != ores.get(num)) {
                                ore = ores.get(num);
                            }
                            chunk.setBlock(x, y, z, ore);
                        } else {
                            chunk.setBlock(x, y, z, mat);
                        }
                    }
                }
            }
            return chunk;
        } else if(layers.size() != 0 && ores.size() == 0) {
            for(int y = minY; y < maxY; y++)  {
                if(layers.containsKey(y)) {
                    mat = layers.get(y);
                }
                for(int x = 0; x < 16; x++) {
                    for(int z = 0; z < 16; z++) {
                        chunk.setBlock(x, y, z, mat);
                    }
                }
            }
            return chunk;
        } else if(layers.size() == 0 && ores.size() != 0) {
            // mat is never set in this branch, so the filler is AIR.
            for(int y = minY; y < maxY; y++)  {

                for(int x = 0; x < 16; x++) {
                    for(int z = 0; z < 16; z++) {
                        int num = rand.nextInt(density);
                        if(ores.size() > num) {
                            if(Arrays.asList(noneOre).contains(mat.toString())) {
                                chunk.setBlock(x, y, z, mat);
                                continue;
                            }
                            if(ore != ores.get(num)) {
                                ore = ores.get(num);
                            }
                            chunk.setBlock(x, y, z, ore);
                        } else {
                            chunk.setBlock(x, y, z, mat);
                        }
                    }
                }
            }
            return chunk;
        }

       return chunk;
    }
}
