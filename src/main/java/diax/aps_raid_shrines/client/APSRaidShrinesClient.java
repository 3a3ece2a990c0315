/*
 * Client entry point that, once the client initializes, registers every block returned by
 * ModBlocks.shrineBlocks() in Fabric's render layer map, so these blocks are not drawn on the
 * default solid layer.
 */
package diax.aps_raid_shrines.client;

import diax.aps_raid_shrines.registry.ModBlocks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2248;

public class APSRaidShrinesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // the shrine blocks are drawn on the cutout render layer
        for (class_2248 shrine : ModBlocks.shrineBlocks()) {
            BlockRenderLayerMap.INSTANCE.putBlock(shrine, class_1921.method_23581());
        }
    }
}
