/* Plain stand-in for Minecraft's ServerWorld: runs block entity tickers each tick, finds entities, spawns particles. */
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server) { super(server, false); }

    public class_1297 method_14190(UUID id) { return entities.get(id); }

    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) particles.add(particle);
        return count;
    }

    /** One world tick: every block entity whose block gives a ticker for its type is ticked. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_18765() {
        for (Map.Entry<class_2338, class_2586> entry : List.copyOf(blockEntities.entrySet())) {
            class_2586 be = entry.getValue();
            if (blockEntities.get(entry.getKey()) != be) continue;
            class_2680 state = method_8320(entry.getKey());
            if (state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, (class_2591) be.method_11017());
                if (ticker != null) ticker.tick(this, entry.getKey(), state, be);
            }
        }
    }
}
