/*
 * Item that holds a Cobblemon properties string and shiny odds, both fixed at construction. When a
 * held key is used and no block-entity binding matches its item id, LegendaryShrineBlock copies
 * both values into a ShrineBinding.
 */
package diax.aps_raid_shrines.legendary;

import net.minecraft.class_1792;
import net.minecraft.class_5819;

/**
 * An item used to awaken a legendary Pokémon from the Legendary Shrine.
 * Each key type corresponds to a specific legendary Pokémon and shiny odds.
 */
public class LegendaryKeyItem extends class_1792 {

    private final String pokemonProperties;
    private final int shinyOdds;

    /**
     * @param pokemonProperties The Cobblemon properties string, e.g. "entei lvl=70"
     * @param shinyOdds         The 1-in-N chance that the spawned Pokemon is shiny.
     *                          0 or less means never shiny.
     */
    public LegendaryKeyItem(String pokemonProperties, int shinyOdds, class_1792.class_1793 settings) {
        super(settings);
        this.pokemonProperties = pokemonProperties;
        this.shinyOdds = shinyOdds;
    }

    public String getPokemonProperties() {
        return pokemonProperties;
    }

    public int getShinyOdds() {
        return shinyOdds;
    }

    /**
     * Determines whether this key roll results in a shiny Pokemon.
     *
     * @param random The random source
     * @return true if the Pokemon should be shiny
     */
    public boolean rollShiny(class_5819 random) {
        if (shinyOdds <= 0) {
            return false;
        }
        // method_43048(shinyOdds) draws from 0 to shinyOdds - 1, so one value out of shinyOdds
        // wins: 4096 gives a 1 in 4096 chance and 1 always wins. The guard above keeps zero and
        // negative odds away from the draw.
        return random.method_43048(shinyOdds) == 0;
    }
}
