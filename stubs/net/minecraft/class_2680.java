package net.minecraft;

/** Stand-in for Minecraft's BlockState. */
public record class_2680(String id) {
	public static final class_2680 AIR = new class_2680("air");
	public static final class_2680 STONE = new class_2680("stone");
	public static final class_2680 GRASS_BLOCK = new class_2680("grass_block");
}
