/* Plain stand-in for Cobblemon's PokemonEntity. */
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class PokemonEntity extends class_1309 {
    private Pokemon pokemon;

    public PokemonEntity(class_1299<PokemonEntity> type, class_1937 world) { super(type, world); }

    public Pokemon getPokemon() { return pokemon; }

    public void setPokemon(Pokemon pokemon) { this.pokemon = pokemon; }

    /**
     * Plain species name here; Cobblemon gives a translated display name.
     */
    @Override
    public class_2561 method_5477() { return class_2561.method_43470(pokemon.getSpecies().getName()); }
}
