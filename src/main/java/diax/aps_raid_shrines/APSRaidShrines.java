/*
 * Mod entry point: on initialization it loads the shrine configuration, then registers components,
 * items, blocks, block entities, item groups and the shrine command in that order. It also exposes
 * the shared configuration and a helper that builds identifiers under the mod's namespace.
 */
package diax.aps_raid_shrines;

import diax.aps_raid_shrines.config.ShrineConfig;
import diax.aps_raid_shrines.legendary.ShrineCommand;
import diax.aps_raid_shrines.registry.ModBlockEntities;
import diax.aps_raid_shrines.registry.ModBlocks;
import diax.aps_raid_shrines.registry.ModComponents;
import diax.aps_raid_shrines.registry.ModItemGroups;
import diax.aps_raid_shrines.registry.ModItems;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class APSRaidShrines implements ModInitializer {
    public static final String MOD_ID = "aps_raid_shrines";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static ShrineConfig CONFIG;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing APS Raid Shrines...");
        CONFIG = ShrineConfig.load();
        ModComponents.register();
        ModItems.register();
        ModBlocks.register();
        ModBlockEntities.register();
        ModItemGroups.register();
        ShrineCommand.register();
        LOGGER.info("APS Raid Shrines initialized successfully!");
    }

    /**
     * Loads the configuration lazily, so a caller running before onInitialize still gets a loaded
     * instance rather than null.
     */
    public static ShrineConfig config() {
        if (CONFIG == null) CONFIG = ShrineConfig.load();
        return CONFIG;
    }

    /**
     * Builds an identifier whose namespace is MOD_ID and whose path is the given string.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
