package ore.types;

// The blocks that config.yml sets mining XP for, by material name.
public enum OreTypes {
	COAL_ORE, IRON_ORE, GOLD_ORE, LAPIS_ORE, REDSTONE_ORE, GLOWING_REDSTONE_ORE, DIAMOND_ORE, EMERALD_ORE, QUARTZ_ORE,
	MOB_SPAWNER;

	public String getOreName() {
		return name();
	}
}
