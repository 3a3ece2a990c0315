/*
 * Stores per-shrine bindings from item registry ids to ShrineBindings; the add, remove and clear
 * methods change them, and LegendaryShrineBlock and ShrineCommand read them. Each of the three
 * mutators calls method_5431 so the change is saved. method_11007 and method_11014 write the map
 * to NBT and read it back as a list of compounds.
 */
package diax.aps_raid_shrines.legendary;

import diax.aps_raid_shrines.registry.ModBlockEntities;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7225;

/**
 * Block Entity for Legendary Shrines.
 * Stores a map of Item ID -> ShrineBinding.
 * 
 * Binding map is configured via commands (/shrine bind). 
 * If no specific binding exists for an item, the shrine can fall back to 
 * a Shrine Key (LegendaryKeyItem).
 */
public class LegendaryShrineBlockEntity extends class_2586 {

    /**
     * The LinkedHashMap keeps bind order for listings. Binding the same id again replaces its
     * entry but keeps its original position.
     */
    private final Map<class_2960, ShrineBinding> bindings = new LinkedHashMap<>();

    private static final String NBT_BINDINGS = "ShrineBindings";
    private static final String NBT_ITEM_ID = "ItemId";
    private static final String NBT_POKEMON_PROPS = "PokemonProperties";
    private static final String NBT_SHINY_ODDS = "ShinyOdds";

    public LegendaryShrineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.LEGENDARY_SHRINE, pos, state);
    }

    // ─────────────────────────────────────────────
    // Binding API
    // ─────────────────────────────────────────────

    public void addBinding(class_2960 itemId, String pokemonProperties, int shinyOdds) {
        bindings.put(itemId, new ShrineBinding(pokemonProperties, shinyOdds));
        method_5431();
    }

    public void removeBinding(class_2960 itemId) {
        bindings.remove(itemId);
        method_5431();
    }

    public void clearBindings() {
        bindings.clear();
        method_5431();
    }

    /**
     * Returns null when the item has no binding, and LegendaryShrineBlock then tries its other
     * sources.
     */
    public ShrineBinding getBinding(class_2960 itemId) {
        return bindings.get(itemId);
    }

    public Map<class_2960, ShrineBinding> getAllBindings() {
        // A read-only view over the live map, so callers see later changes but cannot edit it.
        return Collections.unmodifiableMap(bindings);
    }

    public boolean hasBindings() {
        return !bindings.isEmpty();
    }



    // ─────────────────────────────────────────────
    // NBT Persistence
    // ─────────────────────────────────────────────

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);

        // Each entry becomes one compound holding the id as a string, the properties string and
        // the odds as an int, in map order.
        class_2499 list = new class_2499();
        for (Map.Entry<class_2960, ShrineBinding> entry : bindings.entrySet()) {
            class_2487 entryNbt = new class_2487();
            entryNbt.method_10582(NBT_ITEM_ID, entry.getKey().toString());
            entryNbt.method_10582(NBT_POKEMON_PROPS, entry.getValue().pokemonProperties());
            entryNbt.method_10569(NBT_SHINY_ODDS, entry.getValue().shinyOdds());
            list.add(entryNbt);
        }
        nbt.method_10566(NBT_BINDINGS, list);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);

        // Clearing first makes a load replace the map instead of merging with entries already in
        // memory.
        bindings.clear();

        if (nbt.method_10545(NBT_BINDINGS)) {
            class_2499 list = nbt.method_10554(NBT_BINDINGS, 10); // 10 = NbtCompound type
            for (int i = 0; i < list.size(); i++) {
                class_2487 entryNbt = list.method_10602(i);
                // The id is parsed back from the string that toString produced in method_11007.
                class_2960 itemId = class_2960.method_60654(entryNbt.method_10558(NBT_ITEM_ID));
                String props = entryNbt.method_10558(NBT_POKEMON_PROPS);
                int odds = entryNbt.method_10550(NBT_SHINY_ODDS);
                bindings.put(itemId, new ShrineBinding(props, odds));
            }
        }
    }
}
