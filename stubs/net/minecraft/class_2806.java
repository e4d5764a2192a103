package net.minecraft;

/** Stand-in for Minecraft's ChunkStatus. */
public class class_2806 {
}
