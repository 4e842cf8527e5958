/*
 * Copies settings and message texts out of the YAML files cached by CfgUtils into public static
 * fields that the rest of the plugin reads. load is called at the end of CfgUtils.main, so it runs
 * on start and on every reload. It reads config.yml first, because the lang value there picks the
 * messages file, then the message texts, then worlds.yml and generators.yml. An early return
 * leaves every later field with its value from the previous load, or null on the first one.
 */
package ru.welmerex.dtpworlds.configs;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

import ru.welmerex.dtpworlds.Main;

public class CfgVars {

    static String fsep = File.separator;
    /**
     * These hold the same objects as the values in CfgUtils.mapConfigs, so edits made through them
     * are seen in the map until a reload replaces both.
     */
    public static YamlConfiguration config;
    public static YamlConfiguration messages;
    public static YamlConfiguration worlds;
    public static YamlConfiguration generators;

    // config.yml
    public static Boolean DEBUG;
    public static String PREFIX;
    public static String LANG;
    public static List<String> WORLDS;

    // lang.yml
    public static String SYS_OS;
    /**
     * From SYS_OS on, each field is read from the messages file under the lower-case form of its
     * own name, as spelled here, and a string field is null when that key is absent.
     */
    public static String SYS_SERVER;
    public static String SYS_VERSION;
    public static String SYS_AUTHORS;
    public static String SYS_URL;
    public static String SYS_DISABLE;

    public static String INCORRECT_ARG;
    public static String NOT_ENOUGH_ARGS;
    public static String FORBIDDEN_CHARS;
    public static String UNKNOW_CMD;
    public static String PLUGIN_RELOADED;
    public static String ERROR_FILE_READ;
    public static String ERROR_CMD_TO_PLAYER;
    public static String ERROR_PERMS;

    public static String WORLD_INFO;
    public static String WORLD_CREATED;
    public static String WORLD_CREATED_ERROR;
    public static String WORLD_DELETED;
    public static String WORLD_DELETED_ERROR;
    public static String WORLD_NOTFOUND;
    public static String WORLD_LIST;
    public static String WORLD_LIST_ERROR;
    public static String WORLD_TYPE_ERROR;
    public static String WORLD_EXIST;
    public static String WORLD_SPAWN_SET;
    public static String WORLD_ERROR_SPAWNPOINT;
    public static String WORLD_GEN_STARTED;
    public static String WORLD_ENV_ERROR;
    public static String GENERATOR_NOTFOUND;
    public static String INCORRECT_CONFIG;
    public static String MATERIALS_NOTFOUND;
    public static String GAMEMODE_NOTFOUND;
    public static String GO_CONFIG_CHANGE;
    /**
     * Lists come from getStringList, which gives an empty list rather than null when the key is
     * missing.
     */
    public static List<String> COMMANDS_LIST_CONSOLE;
    public static List<String> COMMANDS_LIST;
    public static List<String> PLUGIN_INFO;


    public static void load() {
        config = CfgUtils.getCfg("config.yml");
        // Without config.yml only PREFIX is set, from Main.PREFIX, and nothing else is read.
        if(config == null) {
            PREFIX = Main.PREFIX;
            return;
        } else {
            // For prefix "[W]" this gives "[W] &r"; a missing key gives "null &r", since string
            // concatenation turns null into the text null.
            PREFIX = config.getString("prefix")+" &r";
        }
        // getBoolean gives false for a missing debug key; a missing lang key leaves LANG null, and
        // the lookup below then asks for "null.yml" in the messages folder.
        DEBUG = config.getBoolean("debug");
        LANG = config.getString("lang");
        WORLDS = config.getStringList("worlds");

        // For example, lang "en" gives "messages" + separator + "en.yml". This is the same key
        // CfgUtils.main stores, since both use File.separator. A lang value with no matching file
        // makes getCfg disable the plugin and return null, and the message texts stay as they were.
        messages = CfgUtils.getCfg("messages"+fsep+LANG+".yml");
        // Returning here skips worlds.yml and generators.yml as well, so they keep their earlier
        // values.
        if(messages == null) return;

        SYS_OS = messages.getString("sys_os");
        SYS_SERVER = messages.getString("sys_server");
        SYS_VERSION = messages.getString("sys_version");
        SYS_AUTHORS = messages.getString("sys_authors");
        SYS_URL = messages.getString("sys_url");
        SYS_DISABLE = messages.getString("sys_disable");

        INCORRECT_ARG = messages.getString("incorrect_arg");
        NOT_ENOUGH_ARGS = messages.getString("not_enough_args");
        FORBIDDEN_CHARS = messages.getString("forbidden_chars");
        UNKNOW_CMD = messages.getString("unknow_cmd");
        PLUGIN_RELOADED = messages.getString("plugin_reloaded");
        PLUGIN_INFO = messages.getStringList("plugin_info");
        ERROR_FILE_READ = messages.getString("error_file_read");
        ERROR_CMD_TO_PLAYER = messages.getString("error_cmd_to_player");
        ERROR_PERMS = messages.getString("error_perms");

        WORLD_INFO = messages.getString("world_info");
        WORLD_CREATED = messages.getString("world_created");
        WORLD_CREATED_ERROR = messages.getString("world_created_error");
        WORLD_DELETED = messages.getString("world_deleted");
        WORLD_DELETED_ERROR = messages.getString("world_deleted_error");
        WORLD_NOTFOUND = messages.getString("world_notfound");
        WORLD_LIST = messages.getString("world_list");
        WORLD_LIST_ERROR = messages.getString("world_list_error");
        WORLD_TYPE_ERROR = messages.getString("world_type_error");
        WORLD_ENV_ERROR = messages.getString("world_env_error");
        WORLD_EXIST = messages.getString("world_exist");
        WORLD_SPAWN_SET = messages.getString("world_spawn_set");
        WORLD_ERROR_SPAWNPOINT = messages.getString("world_error_spawnpoint");
        WORLD_GEN_STARTED = messages.getString("world_gen_started");
        GENERATOR_NOTFOUND = messages.getString("generator_notfound");
        INCORRECT_CONFIG = messages.getString("incorrect_config");
        MATERIALS_NOTFOUND = messages.getString("materials_notfound");
        GAMEMODE_NOTFOUND = messages.getString("gamemode_notfound");
        GO_CONFIG_CHANGE = messages.getString("go_config_change");
        COMMANDS_LIST_CONSOLE = messages.getStringList("commands_list_console");
        COMMANDS_LIST = messages.getStringList("commands_list");


        // These two are only fetched, not read into fields; a missing file makes getCfg disable
        // the plugin and the field is set to null.
        worlds = CfgUtils.getCfg("worlds.yml");
        generators = CfgUtils.getCfg("generators.yml");


    }
}
