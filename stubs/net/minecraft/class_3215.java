package net.minecraft;

/** Stand-in for Minecraft's ServerChunkManager. */
public record class_3215(class_2794 method_12129, class_7138 method_41248) {
}
