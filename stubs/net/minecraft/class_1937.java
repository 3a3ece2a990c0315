/* Plain stand-in for Minecraft's World: block states and block entities by position, neighbour updates, entities, sounds and particles kept so a run can read them. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236;
    private final MinecraftServer server;
    private final class_5819 random = class_5819.method_43047();
    private final Map<class_2338, class_2680> states = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<class_2394> particles = new ArrayList<>();

    protected class_1937(MinecraftServer server, boolean client) {
        this.server = server;
        this.field_9236 = client;
    }

    public boolean method_8608() { return field_9236; }

    public MinecraftServer method_8503() { return server; }

    public class_5819 method_8409() { return random; }

    /**
     * Fixed at 320 here; Minecraft takes it from the dimension's height.
     */
    public int method_31600() { return 320; }

    @Override
    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return setBlockState(pos, state, flags, 512); }

    private boolean setBlockState(class_2338 pos, class_2680 state, int flags, int depth) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) states.remove(pos);
        else states.put(pos, state);
        class_2586 be = blockEntities.get(pos);
        if (be != null && old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            be = null;
        }
        if (be == null && state.method_26204() instanceof class_2343 provider) {
            be = provider.method_10123(pos, state);
            if (be != null) {
                be.world = this;
                blockEntities.put(pos, be);
            }
        }
        if (be != null) be.method_5431();
        // Only shape updates run here; Minecraft also sends neighbour updates under flag 1 and
        // calls the old and new states' replaced and added hooks.
        if ((flags & 16) == 0 && depth > 0) {
            for (class_2350 dir : class_2350.values()) {
                class_2338 neighborPos = pos.method_10093(dir);
                class_2680 neighbor = method_8320(neighborPos);
                if (neighbor.method_26215()) continue;
                class_2680 updated = neighbor.method_26204().method_9559(neighbor, dir.method_10153(), method_8320(pos), this, neighborPos, pos);
                if (updated != neighbor) setBlockState(neighborPos, updated, flags & ~32, depth - 1);
            }
        }
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entities.put(entity.method_5667(), entity);
        return true;
    }

    public List<class_1297> entities() { return List.copyOf(entities.values()); }

    public class_1657 method_18470(UUID id) { return entities.get(id) instanceof class_1657 player ? player : null; }

    /**
     * Records only the sound, ignoring position, category, volume, pitch and the excluded player;
     * Minecraft sends it to nearby players.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(particle);
    }
}
