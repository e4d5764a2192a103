package net.minecraft;

/** Stand-in for Minecraft's DimensionType: lowest y and height. */
public record class_2874(int comp_651, int comp_652) {
}
