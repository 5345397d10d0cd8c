/*
 * Holds the plugin's settings as shared static ConfigBoolean and ConfigString objects, each
 * pairing a config key with the value read from the plugin configuration. Constructing a
 * ConfigHandler fills every static field, so one must be built before the accessors, update or
 * fromString are used; until then accessors return null. update copies the held values back into
 * the configuration and saves it, reload rereads the file and rebuilds the fields, and fromString
 * looks a setting up by its camel-case name.
 */
package me.obtarex.playerbags.util.config;

import me.obtarex.playerbags.PlayerBags;

public class ConfigHandler {

    private static ConfigBoolean itemOpenBag, commandOpenBag, storeBagInLocker, clearBagOnDeath;

    private static ConfigString bagsHeader;

    private static ConfigString openerItem, openerName, openerLore;
    private static ConfigBoolean openerGlow;

    /**
     * Captured once when the class initializes, so PlayerBags.INSTANCE must already be set when
     * this class is first used.
     */
    private static PlayerBags main = PlayerBags.INSTANCE;

    /**
     * An instance is built only for its side effect: each call replaces all nine static fields
     * with new objects read from the current configuration, leaving objects handed out earlier by
     * the accessors untouched.
     */
    public ConfigHandler() {

        itemOpenBag = new ConfigBoolean("item-open-bag",
                main.getConfig().getBoolean("item-open-bag"));

        commandOpenBag = new ConfigBoolean("command-open-bag",
                main.getConfig().getBoolean("command-open-bag"));

        storeBagInLocker = new ConfigBoolean("store-bag-in-locker",
                main.getConfig().getBoolean("store-bag-in-locker"));

        clearBagOnDeath = new ConfigBoolean("clear-bag-on-death",
                main.getConfig().getBoolean("clear-bag-on-death"));

        bagsHeader = new ConfigString("bags-header",
                main.getConfig().getString("bags-header"));

        openerItem = new ConfigString("opener-item",
                main.getConfig().getString("opener-item"));
        openerName = new ConfigString("opener-name",
                main.getConfig().getString("opener-name"));
        openerLore = new ConfigString("opener-lore",
                main.getConfig().getString("opener-lore"));
        openerGlow = new ConfigBoolean("opener-glow",
                main.getConfig().getBoolean("opener-glow"));
    }

    public static ConfigBoolean itemOpenBag() {
        return itemOpenBag;
    }

    public static ConfigBoolean commandOpenBag() {
        return commandOpenBag;
    }

    public static ConfigBoolean storeBagInLocker() {
        return storeBagInLocker;
    }

    public static ConfigBoolean clearBagOnDeath() {
        return clearBagOnDeath;
    }

    public static ConfigString bagsHeader() {
        return bagsHeader;
    }

    public static ConfigString openerItem() {
        return openerItem;
    }

    public static ConfigString openerName() {
        return openerName;
    }

    public static ConfigString openerLore() {
        return openerLore;
    }

    public static ConfigBoolean openerGlow() {
        return openerGlow;
    }

    /**
     * Re-reads config.yml from disk, then writes the setting values read from it back out before
     * rebuilding, so edits made to the file are kept and applied.
     */
    public static void reload() {
        main.reloadConfig();
        update();
        new ConfigHandler();
    }

    /**
     * Writes each held value under the same key it was read from, then saves to disk; it must
     * follow a constructor call, or the first get() throws NullPointerException.
     */
    public static void update() {

        main.getConfig().set("item-open-bag", itemOpenBag.get());
        main.getConfig().set("command-open-bag", commandOpenBag.get());
        main.getConfig().set("store-bag-in-locker", storeBagInLocker.get());
        main.getConfig().set("clear-bag-on-death", clearBagOnDeath.get());

        main.getConfig().set("bags-header", bagsHeader.get());

        main.getConfig().set("opener-item", openerItem.get());
        main.getConfig().set("opener-name", openerName.get());
        main.getConfig().set("opener-lore", openerLore.get());
        main.getConfig().set("opener-glow", openerGlow.get());

        main.saveConfig();
    }

    /**
     * Matches the camel-case field names rather than the hyphenated config keys, ignoring case:
     * "OPENERGLOW" returns openerGlow, while "opener-glow" falls through to null. A null argument
     * throws NullPointerException at the first equalsIgnoreCase.
     */
    public static ConfigSetting fromString(String s) {

        if (s.equalsIgnoreCase("itemOpenBag")) {
            return itemOpenBag;
        } else if (s.equalsIgnoreCase("commandOpenBag")) {
            return commandOpenBag;
        } else if (s.equalsIgnoreCase("storeBagInLocker")) {
            return storeBagInLocker;
        } else if (s.equalsIgnoreCase("clearBagOnDeath")) {
            return clearBagOnDeath;
        } else if (s.equalsIgnoreCase("bagsHeader")) {
            return bagsHeader;
        } else if (s.equalsIgnoreCase("openerItem")) {
            return openerItem;
        } else if (s.equalsIgnoreCase("openerName")) {
            return openerName;
        } else if (s.equalsIgnoreCase("openerLore")) {
            return openerLore;
        } else if (s.equalsIgnoreCase("openerGlow")) {
            return openerGlow;
        }

        return null;
    }
}
