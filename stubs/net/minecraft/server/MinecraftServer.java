/* Plain stand-in for Minecraft's MinecraftServer: one world, the player list and the command manager; starting it fires command registration. */
package net.minecraft.server;

import com.cobblemon.mod.common.command.SpawnPokemon;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_2170 commandManager = new class_2170();
    private final class_3324 playerManager = new class_3324();
    private final class_3218 overworld = new class_3218(this);

    /** Starts the server: Cobblemon's commands, then every mod's CommandRegistrationCallback. */
    public MinecraftServer() {
        SpawnPokemon.register(commandManager.method_9235());
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.method_9235(), null, class_2170.class_5364.field_25419);
    }

    public class_3218 method_30002() { return overworld; }

    public class_2170 method_3734() { return commandManager; }

    public class_3324 method_3760() { return playerManager; }

    public class_2168 method_3739() { return new class_2168(null, overworld, new net.minecraft.class_243(0, 64, 0), 4, this); }

    /** A player joins at the given position. */
    public class_3222 join(String name, double x, double y, double z) {
        class_3222 player = new class_3222(overworld, name);
        player.method_5808(x, y, z, 0, 0);
        overworld.method_8649(player);
        playerManager.method_14571().add(player);
        return player;
    }

    public void method_3748() { overworld.method_18765(); }
}
