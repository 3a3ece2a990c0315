/* Plain stand-in for the Fabric launcher: loads each mod's main and client entrypoints from fabric.mod.json, starts the
 * stand-in server with one world and one creative operator, then runs each line typed on standard input as that
 * player's command and prints what the player receives. */
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private Launcher() { }

    public static void main(String[] args) throws Exception {
        // Client entrypoints run here beside a server, whereas Fabric runs them only in a client
        // environment.
        for (String kind : new String[]{"main", "client"}) {
            for (URL url : FabricLoader.getInstance().modJsons()) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entrypoints == null || !entrypoints.has(kind)) continue;
                    for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                        // Each entry must be a plain class name with a no-argument constructor;
                        // Fabric also accepts member references and adapter objects, which fail
                        // here.
                        Object entry = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                        if (entry instanceof ModInitializer mod) mod.onInitialize();
                        else ((ClientModInitializer) entry).onInitializeClient();
                    }
                }
            }
        }
        MinecraftServer server = new MinecraftServer();
        class_3222 player = server.join("Player", 0.5, 64, 0.5);
        player.setCreative(true);
        player.setPermissionLevel(4);
        System.out.println("Server started; type commands as " + player.method_5477().getString());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String command = line.trim().startsWith("/") ? line.trim().substring(1) : line.trim();
            if (command.isEmpty()) continue;
            try {
                System.out.println("[result " + server.method_3734().method_9235().execute(command, player.method_5671()) + "]");
            } catch (CommandSyntaxException e) {
                System.out.println("[error] " + e.getMessage());
            }
            for (class_2561 message : player.messages) System.out.println(message.getString());
            player.messages.clear();
        }
    }
}
