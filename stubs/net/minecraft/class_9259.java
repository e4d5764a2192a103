package net.minecraft;

/** Stand-in for Minecraft's ChunkResult. */
public class class_9259<T> {
}
