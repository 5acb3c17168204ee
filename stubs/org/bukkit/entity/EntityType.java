package org.bukkit.entity;

/** Stand-in of Bukkit's EntityType: the player and the mobs of the stand-in server. */
public enum EntityType {
	PLAYER(Player.class), CREEPER(Creeper.class), ZOMBIE(Zombie.class), SKELETON(Skeleton.class), SPIDER(Spider.class),
	GUARDIAN(Guardian.class), PIG_ZOMBIE(PigZombie.class), SLIME(Slime.class), GIANT(Giant.class),
	CAVE_SPIDER(CaveSpider.class), ENDERMAN(Enderman.class), GHAST(Ghast.class);

	private final Class<? extends LivingEntity> entityClass;

	EntityType(Class<? extends LivingEntity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends LivingEntity> getEntityClass() {
		return entityClass;
	}
}
