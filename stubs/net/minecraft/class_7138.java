package net.minecraft;

/** Stand-in for Minecraft's NoiseConfig: the world's seed. */
public record class_7138(long seed) {
}
