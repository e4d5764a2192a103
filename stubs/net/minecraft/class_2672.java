package net.minecraft;

/** Stand-in for Minecraft's ChunkDataS2CPacket. */
public record class_2672(class_2818 chunk) {
}
