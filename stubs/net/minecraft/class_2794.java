package net.minecraft;

import java.util.concurrent.CompletableFuture;

/** Stand-in for Minecraft's ChunkGenerator: stone up to a seeded height, grass on top. */
public class class_2794 {
	public CompletableFuture<class_2791> method_38275(class_7138 noiseConfig, class_5138 structures, class_2791 chunk) {
		// Completes at once with the chunk unchanged; Minecraft's generator fills the chunk's
		// biomes here.
		return CompletableFuture.completedFuture(chunk);
	}

	public CompletableFuture<class_2791> method_12088(class_7138 noiseConfig, class_5138 structures, class_2791 chunk) {
		return CompletableFuture.supplyAsync(() -> fill(noiseConfig, chunk, 384, class_2680.STONE));
	}

	public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
		fill(noiseConfig, chunk, 1, class_2680.GRASS_BLOCK);
	}

	private static class_2791 fill(class_7138 noiseConfig, class_2791 chunk, int depth, class_2680 state) {
		double phase = noiseConfig.seed() % 1000;
		class_1923 pos = chunk.method_12004();
		for (int x = pos.method_8326(); x < pos.method_8326() + 16; x++) {
			for (int z = pos.method_8328(); z < pos.method_8328() + 16; z++) {
				int height = 64 + (int) (8 * Math.sin((x + phase) / 19.0) + 6 * Math.cos((z - phase) / 13.0));
				for (int y = Math.max(-64, height - depth); y < height; y++) {
					chunk.method_12010(new class_2338(x, y, z), state, 0);
				}
			}
		}
		return chunk;
	}
}
