/* Plain stand-in for Minecraft's ServerCommandSource: who runs a command, where, at which permission level. */
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_1297 entity;
    private final class_3218 world;
    private final class_243 position;
    private final int level;
    private final MinecraftServer server;

    public class_2168(class_1297 entity, class_3218 world, class_243 position, int level, MinecraftServer server) {
        this.entity = entity;
        this.world = world;
        this.position = position;
        this.level = level;
        this.server = server;
    }

    public boolean method_9259(int level) { return this.level >= level; }

    public class_1297 method_9228() { return entity; }

    public class_3218 method_9225() { return world; }

    public class_243 method_9222() { return position; }

    public MinecraftServer method_9211() { return server; }

    public class_2168 method_9227(class_3218 world) { return new class_2168(entity, world, position, level, server); }

    public class_2168 method_9208(class_243 position) { return new class_2168(entity, world, position, level, server); }

    /**
     * broadcastToOps is ignored here; Minecraft also relays the feedback to other operators when
     * it is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { send(feedback.get()); }

    /**
     * Sent as is, where Minecraft colours errors red.
     */
    public void method_9213(class_2561 error) { send(error); }

    private void send(class_2561 text) {
        if (entity instanceof class_1657 player) player.method_7353(text, false);
        else System.out.println(text.getString());
    }
}
