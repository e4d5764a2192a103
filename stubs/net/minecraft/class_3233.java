package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's ChunkRegion: a chunk with its halo. */
public record class_3233(class_3218 world, class_2791 center, Map<Long, ? extends class_2791> halo) {
}
