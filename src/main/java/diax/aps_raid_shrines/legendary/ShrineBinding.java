/*
 * Immutable item-to-Pokémon binding. rollShiny never succeeds for odds of zero or less, and
 * otherwise succeeds when a draw below shinyOdds is zero.
 */
package diax.aps_raid_shrines.legendary;

import net.minecraft.class_5819;

/**
 * A binding from an item identifier to a Pokémon and its shiny probability.
 */
public record ShrineBinding(String pokemonProperties, int shinyOdds) {
    public boolean rollShiny(class_5819 random) {
        if (shinyOdds <= 0) {
            return false;
        }
        return random.method_43048(shinyOdds) == 0;
    }
}
