/* Plain stand-in for Cobblemon's pokespawn command: spawns a Pokemon entity at the command source. */
package com.cobblemon.mod.common.command;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;

public final class SpawnPokemon {
    private SpawnPokemon() { }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("pokespawn").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("properties", StringArgumentType.greedyString()).executes(ctx -> {
                    class_2168 source = ctx.getSource();
                    PokemonEntity entity = CobblemonEntities.POKEMON.method_5883(source.method_9225());
                    entity.setPokemon(PokemonProperties.Companion.parse(StringArgumentType.getString(ctx, "properties")).create());
                    class_243 pos = source.method_9222();
                    entity.method_5808(pos.field_1352(), pos.field_1351(), pos.field_1350(), 0, 0);
                    return source.method_9225().method_8649(entity) ? 1 : 0;
                })));
    }
}
