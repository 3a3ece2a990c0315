/* Plain stand-in for Cobblemon's Pokemon data. */
package com.cobblemon.mod.common.pokemon;

public class Pokemon {
    private final Species species;
    private final int level;
    private final boolean shiny;

    public Pokemon(String species, int level, boolean shiny) {
        // Kept as parsed, in lowercase; Cobblemon capitalizes species names.
        this.species = new Species(species);
        this.level = level;
        this.shiny = shiny;
    }

    public Species getSpecies() { return species; }

    public int getLevel() { return level; }

    public boolean getShiny() { return shiny; }
}
