/*
 * Defines each shrine kind as an id plus a display name, split into a raid list and a summon list.
 * When the class initializes, it reads the bundled shrine_data.json to give each id a pedestal, a
 * generation and a global sort order. The static initializer loads that data first, then sorts the
 * combined lists by it, so ALL and model indices follow the JSON ordering, and finally indexes ALL
 * by id for byId. Block, summon-block and key names are a fixed prefix plus the id. Any failure to
 * read the JSON makes class initialization fail.
 */
package diax.aps_raid_shrines.shrine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Record equality and hashing use both id and displayName, which is what contains and indexOf
 * below rely on.
 */
public record ShrineType(String id, String displayName) {
	public static final String BLOCK_PREFIX = "raid_shrine_";
	public static final String SUMMON_BLOCK_PREFIX = "summon_shrine_";
	public static final String KEY_PREFIX = "key_";

	/**
	 * The order within this list only matters for ids that the JSON generations leave out.
	 */
	public static final List<ShrineType> RAID_TYPES = List.of(
			new ShrineType("mewtwo", "Mewtwo"),
			new ShrineType("lugia", "Lugia"),
			new ShrineType("ho_oh", "Ho-Oh"),
			new ShrineType("kyogre", "Kyogre"),
			new ShrineType("groudon", "Groudon"),
			new ShrineType("rayquaza", "Rayquaza"),
			new ShrineType("dialga", "Dialga"),
			new ShrineType("palkia", "Palkia"),
			new ShrineType("giratina", "Giratina"),
			new ShrineType("arceus", "Arceus"),
			new ShrineType("reshiram", "Reshiram"),
			new ShrineType("zekrom", "Zekrom"),
			new ShrineType("kyurem", "Kyurem"),
			new ShrineType("xerneas", "Xerneas"),
			new ShrineType("yveltal", "Yveltal"),
			new ShrineType("zygarde", "Zygarde"),
			new ShrineType("solgaleo", "Solgaleo"),
			new ShrineType("lunala", "Lunala"),
			new ShrineType("necrozma", "Necrozma"),
			new ShrineType("zacian", "Zacian"),
			new ShrineType("zamazenta", "Zamazenta"),
			new ShrineType("kubfu", "Kubfu"),
			new ShrineType("calyrex", "Calyrex"),
			new ShrineType("eternatus", "Eternatus"),
			new ShrineType("koraidon", "Koraidon"),
			new ShrineType("miraidon", "Miraidon"),
			new ShrineType("terapagos", "Terapagos")
	);

	/**
	 * Membership in this list, checked by value, is what makes a type a summon shrine.
	 */
	public static final List<ShrineType> SUMMON_TYPES = List.of(
			new ShrineType("articuno", "Articuno"),
			new ShrineType("zapdos", "Zapdos"),
			new ShrineType("moltres", "Moltres"),
			new ShrineType("raikou", "Raikou"),
			new ShrineType("entei", "Entei"),
			new ShrineType("suicune", "Suicune"),
			new ShrineType("regirock", "Regirock"),
			new ShrineType("regice", "Regice"),
			new ShrineType("registeel", "Registeel"),
			new ShrineType("latias", "Latias"),
			new ShrineType("latios", "Latios"),
			new ShrineType("uxie", "Uxie"),
			new ShrineType("mesprit", "Mesprit"),
			new ShrineType("azelf", "Azelf"),
			new ShrineType("heatran", "Heatran"),
			new ShrineType("regigigas", "Regigigas"),
			new ShrineType("cresselia", "Cresselia"),
			new ShrineType("cobalion", "Cobalion"),
			new ShrineType("terrakion", "Terrakion"),
			new ShrineType("virizion", "Virizion"),
			new ShrineType("tornadus", "Tornadus"),
			new ShrineType("thundurus", "Thundurus"),
			new ShrineType("landorus", "Landorus"),
			new ShrineType("silvally", "Silvally"),
			new ShrineType("tapu_koko", "Tapu Koko"),
			new ShrineType("tapu_lele", "Tapu Lele"),
			new ShrineType("tapu_bulu", "Tapu Bulu"),
			new ShrineType("tapu_fini", "Tapu Fini"),
			new ShrineType("regieleki", "Regieleki"),
			new ShrineType("regidrago", "Regidrago"),
			new ShrineType("glastrier", "Glastrier"),
			new ShrineType("spectrier", "Spectrier"),
			new ShrineType("enamorus", "Enamorus"),
			new ShrineType("wochien", "Wo-Chien"),
			new ShrineType("chienpao", "Chien-Pao"),
			new ShrineType("tinglu", "Ting-Lu"),
			new ShrineType("chiyu", "Chi-Yu"),
			new ShrineType("okidogi", "Okidogi"),
			new ShrineType("munkidori", "Munkidori"),
			new ShrineType("fezandipiti", "Fezandipiti"),
			new ShrineType("ogerpon", "Ogerpon"),
			new ShrineType("celebi", "Celebi"),
			new ShrineType("jirachi", "Jirachi"),
			new ShrineType("deoxys", "Deoxys"),
			new ShrineType("phione", "Phione"),
			new ShrineType("manaphy", "Manaphy"),
			new ShrineType("darkrai", "Darkrai"),
			new ShrineType("shaymin", "Shaymin"),
			new ShrineType("victini", "Victini"),
			new ShrineType("keldeo", "Keldeo"),
			new ShrineType("meloetta", "Meloetta"),
			new ShrineType("genesect", "Genesect"),
			new ShrineType("diancie", "Diancie"),
			new ShrineType("hoopa", "Hoopa"),
			new ShrineType("volcanion", "Volcanion"),
			new ShrineType("magearna", "Magearna"),
			new ShrineType("marshadow", "Marshadow"),
			new ShrineType("zeraora", "Zeraora"),
			new ShrineType("meltan", "Meltan"),
			new ShrineType("melmetal", "Melmetal"),
			new ShrineType("zarude", "Zarude"),
			new ShrineType("pecharunt", "Pecharunt"),
			new ShrineType("mew", "Mew"),
			new ShrineType("type_null", "Type: Null"),
			new ShrineType("cosmog", "Cosmog"),
			new ShrineType("cosmoem", "Cosmoem"),
			new ShrineType("nihilego", "Nihilego"),
			new ShrineType("buzzwole", "Buzzwole"),
			new ShrineType("pheromosa", "Pheromosa"),
			new ShrineType("xurkitree", "Xurkitree"),
			new ShrineType("celesteela", "Celesteela"),
			new ShrineType("kartana", "Kartana"),
			new ShrineType("guzzlord", "Guzzlord"),
			new ShrineType("poipole", "Poipole"),
			new ShrineType("naganadel", "Naganadel"),
			new ShrineType("stakataka", "Stakataka"),
			new ShrineType("blacephalon", "Blacephalon"),
			new ShrineType("urshifu", "Urshifu"),
			new ShrineType("roaring_moon", "Roaring Moon"),
			new ShrineType("iron_valiant", "Iron Valiant"),
			new ShrineType("walking_wake", "Walking Wake"),
			new ShrineType("iron_leaves", "Iron Leaves"),
			new ShrineType("gouging_fire", "Gouging Fire"),
			new ShrineType("raging_bolt", "Raging Bolt"),
			new ShrineType("iron_boulder", "Iron Boulder"),
			new ShrineType("iron_crown", "Iron Crown"),
			new ShrineType("eternal_floette", "Eternal Floette")
	);

	public static final List<ShrineType> ALL;
	private static final Map<String, ShrineType> BY_ID = new LinkedHashMap<>();
	/**
	 * Flattened position of an id across all generations, counting from 0.
	 */
	private static final Map<String, Integer> ORDER = new HashMap<>();
	/**
	 * 1-based index of the generations array that lists the id.
	 */
	private static final Map<String, Integer> GENERATION = new HashMap<>();
	/**
	 * An id listed under two pedestals keeps whichever entry is read later.
	 */
	private static final Map<String, Pedestal> PEDESTALS = new HashMap<>();

	static {
		List<ShrineType> combined = new ArrayList<>();
		combined.addAll(RAID_TYPES);
		combined.addAll(SUMMON_TYPES);
		// Must run before the sort, because the comparator reads ORDER. The maps above are already
		// built here, because static field initializers run in textual order before this block.
		loadShrineData();
		// Ids absent from the generations get Integer.MAX_VALUE and sink to the end. List.sort is
		// stable, so those ids keep their raid-then-summon order; for example, orders 5, 2 and
		// missing sort as 2, 5, missing.
		combined.sort(Comparator.comparingInt(type -> ORDER.getOrDefault(type.id(), Integer.MAX_VALUE)));
		// modelIndex is a position in this list, so reordering the JSON shifts the model index of
		// every later type.
		ALL = List.copyOf(combined);
		for (ShrineType type : ALL) {
			// The LinkedHashMap keeps ALL's order, and a duplicate id would overwrite the earlier
			// entry.
			BY_ID.put(type.id(), type);
		}
	}

	private static void loadShrineData() {
		try (InputStream in = ShrineType.class.getResourceAsStream("/shrine_data.json")) {
			JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();

			// Each key is a pedestal name passed through byName, so unknown names land on MISC;
			// each value is an array of shrine ids.
			for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("pedestals").entrySet()) {
				Pedestal pedestal = Pedestal.byName(entry.getKey());
				for (JsonElement id : entry.getValue().getAsJsonArray()) {
					PEDESTALS.put(id.getAsString(), pedestal);
				}
			}

			JsonArray generations = root.getAsJsonArray("generations");
			// The counter runs on across generations instead of restarting, giving one global
			// ranking. For example, generations [[a,b],[c]] give a, b, c orders 0, 1, 2 and
			// generations 1, 1, 2; an id listed twice keeps its later values.
			int order = 0;
			for (int g = 0; g < generations.size(); g++) {
				for (JsonElement id : generations.get(g).getAsJsonArray()) {
					ORDER.put(id.getAsString(), order++);
					GENERATION.put(id.getAsString(), g + 1);
				}
			}
		} catch (Exception e) {
			// Also catches a missing resource, since a null stream makes the reader constructor
			// throw, and a JSON shape that does not match.
			throw new IllegalStateException("Could not read shrine_data.json", e);
		}
	}

	/**
	 * Ids not listed under any pedestal fall back to MISC.
	 */
	public Pedestal pedestal() {
		return PEDESTALS.getOrDefault(id, Pedestal.MISC);
	}

	/**
	 * 0 means the id appears in no generation.
	 */
	public int generation() {
		return GENERATION.getOrDefault(id, 0);
	}

	/**
	 * The first sorted type gets 1. A value not equal to any element of ALL would give 0, since
	 * indexOf returns -1.
	 */
	public int modelIndex() {
		return ALL.indexOf(this) + 1;
	}

	public boolean isSummonShrine() {
		return SUMMON_TYPES.contains(this);
	}

	/**
	 * Picks the prefix by list membership, so articuno becomes summon_shrine_articuno and mewtwo
	 * becomes raid_shrine_mewtwo.
	 */
	public String blockName() {
		return isSummonShrine() ? summonBlockName() : raidBlockName();
	}

	/**
	 * Always uses the raid prefix, whichever list the type belongs to.
	 */
	public String raidBlockName() {
		return BLOCK_PREFIX + id;
	}

	public String summonBlockName() {
		return SUMMON_BLOCK_PREFIX + id;
	}

	public String keyName() {
		return KEY_PREFIX + id;
	}

	/**
	 * Returns null for an id that is not in ALL.
	 */
	public static ShrineType byId(String id) {
		return BY_ID.get(id);
	}
}
