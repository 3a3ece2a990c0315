/* Plain stand-in for Cobblemon's PokemonProperties: species (first token), lvl=/level= and shiny=true; other tokens are ignored. */
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class PokemonProperties {
    public static final Companion Companion = new Companion();
    private String species;
    private Integer level;
    private boolean shiny;

    public Pokemon create() {
        return new Pokemon(species, level == null ? 1 : level, shiny);
    }

    public static final class Companion {
        private Companion() { }

        public PokemonProperties parse(String text) {
            PokemonProperties properties = new PokemonProperties();
            for (String token : text.trim().split("\\s+")) {
                int eq = token.indexOf('=');
                String key = eq < 0 ? token : token.substring(0, eq).toLowerCase();
                String value = eq < 0 ? "" : token.substring(eq + 1);
                if (key.equals("lvl") || key.equals("level")) properties.level = Integer.parseInt(value);
                else if (key.equals("shiny")) properties.shiny = value.equalsIgnoreCase("true");
                else if (eq < 0 && properties.species == null) properties.species = token.toLowerCase();
            }
            // Throwing without a species is this stub's own rule; Cobblemon's parser accepts
            // property strings with no species.
            if (properties.species == null) throw new IllegalArgumentException("No species in '" + text + "'");
            return properties;
        }
    }
}
