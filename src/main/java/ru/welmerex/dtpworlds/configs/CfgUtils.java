/*
 * Keeps one YamlConfiguration per file of the plugin's data folder in a static map keyed by the
 * relative file name. main fills the map on first run, creating missing files and the messages
 * folder, and on later runs reloads only the files already cached; it then always calls
 * CfgVars.load, which reads the map back through getCfg. check, create, load and save each store
 * the File they build in the shared path field, so it only ever holds the last file touched.
 */
package ru.welmerex.dtpworlds.configs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.configuration.file.YamlConfiguration;

import ru.welmerex.dtpworlds.Main;
import ru.welmerex.dtpworlds.MsgUtils;

public class CfgUtils {

    private static File path;
    private static YamlConfiguration cfgFile;
    static String fsep = File.separator;
    /**
     * Read once when the class is initialised, so Main.getInstance must already return the plugin
     * instance by then.
     */
    private static Main plug = Main.getInstance();
    /**
     * Keys are relative paths such as "messages" + File.separator + "en.yml", so a lookup must
     * build the name with the same separator to hit the cache.
     */
    public static HashMap<String, YamlConfiguration> mapConfigs = new HashMap<>();
    /**
     * Entries without a dot are treated as folders by create and are never loaded; "messages" is
     * listed before the files inside it.
     */
    static String[] files = new String[] {
            "worlds.yml", "generators.yml", "config.yml", "messages",
            "messages"+fsep+"en.yml", "messages"+fsep+"ua.yml", "messages"+fsep+"ru.yml" };


    /**
     * Загрузка всех конфигов в мап, если мап пустой. При перезагрузке плагина только перезаписывает конфиг
     */
    public static void main() {
        boolean result = true;

        // An empty map means a first load; a non-empty one means a reload, which only refreshes
        // files already cached and never creates new ones.
        if(mapConfigs.size() == 0) {

            for(int i = 0; i < files.length; i++) {
                if(!check(files[i])) {
                    if(!create(files[i])) {
                        System.out.println(Main.PREFIX+"&cFailed to create a directory: &e"+
                                plug.getDataFolder().getAbsolutePath()+fsep+files[i]);
                        // Failure is only recorded here, so every remaining entry is still
                        // attempted before the plugin is disabled.
                        result = false;
                    }
                }
            }

            if(result) {
                for(int i = 0; i < files.length; i++) {
                    // Skips the "messages" folder entry, so the map ends up holding the six .yml
                    // files.
                    if (files[i].contains(".")) {
                        if (!mapConfigs.containsKey(files[i])) {
                            mapConfigs.put(files[i], load(files[i]));
                            continue;
                        }
                        mapConfigs.replace(files[i], load(files[i]));
                    }
                }
            } else {
                System.out.println(Main.PREFIX+"&cFailed to load files. The plugin cannot work!");
                Main.pluginDisable();
            }

        } else {

            // replace only changes the value of an existing key, which is not a structural change,
            // so it can be called while iterating the key set.
            for(Iterator<String> itr = mapConfigs.keySet().iterator(); itr.hasNext();) {
                String key = itr.next();

                // A missing file keeps its previously loaded configuration, and result is reset
                // below so the next key is reloaded normally.
                if(!check(key)) {
                    System.out.println(Main.PREFIX+"&cDirectory not found: &e"+
                            plug.getDataFolder().getAbsolutePath()+fsep+key);
                    result = false;
                }

                if(result) {
                    mapConfigs.replace(key, load(key));
                } else {
                    result = true;
                }
            }
        }

        CfgVars.load();
    }

    /**
     * Возвращает YamlConfiguration, найденный в мапе. Если его нет, проверяет наличие файла, создаёт в мапе и возвращает.
     * @param name по имени файла
     * @return YamlConfiguration
     */
    public static YamlConfiguration getCfg(String name) {
        // Caches on first access, so a file later deleted from disk is still served from the map.
        if(!mapConfigs.containsKey(name)) {
            if (check(name)) {
                mapConfigs.put(name, load(name));
                return mapConfigs.get(name);
            } else {
                MsgUtils.sendMsg(null, "&cFailed to check and load config: &f"+
                        plug.getDataFolder().getAbsolutePath()+fsep+name+"&c. The plugin cannot work!");
                Main.pluginDisable();
                return null;
            }

        }
        return mapConfigs.get(name);
    }

    /**
     * Проверяет наличие конфиг-файла
     * @param fileName имя файла в папке плагина
     * @return boolean
     */
    public static boolean check(String fileName) {
        path = new File(plug.getDataFolder(), fileName);
        if(!path.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Создаёт файл директории, либо из ресурсов, либо на основе стандартного createNewFile
     * @param fileName имя файла или директории в папке плагина
     * @return boolean
     */
    public static boolean create(String fileName) {

        if(fileName.contains(".")) {

            // Names listed in files are copied from the plugin jar; success is judged by the file
            // existing afterwards.
            if(Arrays.asList(files).contains(fileName)) {
                plug.saveResource(fileName, true);
                if(!check(fileName)) { return false; }
                return true;
            } else {
                path = new File(plug.getDataFolder(), fileName);

                try {
                    // The boolean from createNewFile is ignored, so an already existing file still
                    // counts as success.
                    path.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } else { // создание директории, если в имени нет точки
            path = new File(plug.getDataFolder(), fileName);
            // mkdirs gives false for a folder that already exists, so this returns false in that
            // case too.
            if(!path.mkdirs()) { return false; }
        }
        return true;
    }

    /**
     * Копирует файл из директории одного в другое
     * @param sourceName исходный файл
     * @param targetName файл назначения
     * @return true, если файл назначения существует
     */
    public static boolean copy(String sourceName, String targetName) {

        if(check(sourceName)) {
            Path from = new File(plug.getDataFolder(), sourceName).toPath();
            Path to = new File(plug.getDataFolder(), targetName).toPath();
            try {
                // Without copy options an existing target makes Files.copy throw; the exception is
                // printed and the check below still returns true because the target exists.
                Files.copy(from, to);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(check(targetName)) { return true; }
        }
        return false;
    }

    /**
     * Загружает yml файл из папки плагина
     * @param fileName имя файла
     * @return YamlConfiguration или null, если файла нет
     */
    public static YamlConfiguration load(String fileName) {
        path = new File(plug.getDataFolder(), fileName);
        if(path.exists()) {
            cfgFile = YamlConfiguration.loadConfiguration(path);
            if(cfgFile == null) {
                MsgUtils.sendMsg(null, Main.PREFIX+"&cConfig loading error: &e"+fileName);
                return null;
            }
            return cfgFile;
        }
        MsgUtils.sendMsg(null, Main.PREFIX+"&cConfig loading error: &e"+fileName);
        return null;
    }

    public static void save(YamlConfiguration cfgFile, String fileName) {
        path = new File(plug.getDataFolder(), fileName);

        try {
            // An IOException is only printed, so the caller cannot tell whether the file was
            // written.
            cfgFile.save(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
