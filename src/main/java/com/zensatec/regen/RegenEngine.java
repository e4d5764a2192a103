/*
 * Static steps that a regeneration job chains together, with no state kept between calls. An empty
 * proto chunk gets biomes and then noise asynchronously. Its eight neighbours are prepared the
 * same way into a map, and the generator's method_12110 reads that map through a class_3233. The
 * finished blocks are then copied band by band into the live chunk, and the chunk is resent to
 * each player in the level.
 */
package com.zensatec.regen;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2672;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2839;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3233;
import net.minecraft.class_5138;
import net.minecraft.class_7138;

/**
 * Generates fresh proto chunks with the level's own generator and copies them over the live chunks.
 */
public final class RegenEngine {
	private RegenEngine() {
	}

	public static class_2839 createEmptyProto(class_3218 level, class_1923 pos) {
		return new class_2839(pos);
	}

	/** Biomes, then noise, off the server thread; completes with the filled chunk. */
	public static CompletableFuture<class_2791> startBiomesThenNoise(class_2794 generator, class_7138 randomState, class_5138 structureManager, class_2839 proto) {
		// thenCompose starts noise only after the biome future completes and feeds it the chunk
		// that step returned, so a failure in either step fails the returned future.
		return generator.method_38275(randomState, structureManager, proto)
				.thenCompose(chunk -> generator.method_12088(randomState, structureManager, chunk));
	}

	/** The eight chunks around pos, generated like the target and keyed by ChunkPos.toLong. */
	public static CompletableFuture<Map<Long, class_2839>> startNeighborPlaceholdersBiomesNoise(class_3218 level, class_1923 pos, class_2794 generator, class_7138 randomState, class_5138 structureManager) {
		// Keys are packed chunk coordinates: for pos (0, 0), neighbour (-1, 0) gets
		// 0x00000000FFFFFFFF, with x in the low half and z in the high half.
		Map<Long, class_2839> halo = new HashMap<>();
		for (int dz = -1; dz <= 1; dz++) {
			for (int dx = -1; dx <= 1; dx++) {
				// Skips only the centre, so the 3x3 loop yields eight entries.
				if (dx != 0 || dz != 0) {
					class_1923 near = new class_1923(pos.field_9181 + dx, pos.field_9180 + dz);
					halo.put(class_1923.method_8331(near.field_9181, near.field_9180), createEmptyProto(level, near));
				}
			}
		}
		// allOf fails if any neighbour fails. The map handed back holds the original proto
		// objects, not the chunks the futures completed with.
		return CompletableFuture.allOf(halo.values().stream()
				.map(proto -> startBiomesThenNoise(generator, randomState, structureManager, proto))
				.toArray(CompletableFuture[]::new)).thenApply(done -> halo);
	}

	public static void applyPostNoiseWorldGen(class_3218 level, class_1923 pos, class_2839 proto, class_2794 generator, class_7138 randomState, class_5138 structureManager, Map<Long, class_2839> halo) {
		// The class_3233 wraps the level, the target proto and the halo, so this step can see
		// neighbouring chunks.
		generator.method_12110(new class_3233(level, proto, halo), structureManager, randomState, proto);
	}

	/** Copies the blocks with yStart <= y < yEnd from source into the live chunk at pos. */
	public static void applyNoiseToLiveChunkBand(class_3218 level, class_1923 pos, class_2791 source, int yStart, int yEnd) {
		class_2791 live = level.method_8497(pos.field_9181, pos.field_9180);
		// yEnd is exclusive, so bands [a, b) and [b, c) cover each layer once; yStart >= yEnd
		// copies nothing.
		for (int y = yStart; y < yEnd; y++) {
			// World block coordinates: for chunk x 2, method_8326 gives 32 and x runs 32 to 47.
			for (int z = pos.method_8328(); z < pos.method_8328() + 16; z++) {
				for (int x = pos.method_8326(); x < pos.method_8326() + 16; x++) {
					class_2338 at = new class_2338(x, y, z);
					// Every position in the band is written, including those where source holds
					// air, so the band becomes a copy of the source.
					live.method_12010(at, source.method_8320(at), 0);
				}
			}
		}
	}

	public static void broadcastRegeneratedChunk(class_3218 level, class_1923 pos) {
		// One packet is built after copying and reused for every player in method_18456.
		class_2672 packet = new class_2672(level.method_8497(pos.field_9181, pos.field_9180));
		for (class_3222 player : level.method_18456()) {
			player.field_13987.method_14364(packet);
		}
	}
}
