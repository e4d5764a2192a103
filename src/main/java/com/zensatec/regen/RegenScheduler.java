/*
 * Holds at most one regeneration job in a static field guarded by LOCK, and advances it on each
 * server tick. The job walks its chunk list in order. For each chunk it starts asynchronous
 * generation of a fresh proto chunk, waits for it, then starts and waits for neighbor placeholder
 * prep. On the next tick it runs post-noise generation and copies the result into the live chunk
 * in Y bands. Completion, a timeout or an exception clears the active job, so another can be
 * queued.
 */
package com.zensatec.regen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2839;
import net.minecraft.class_3215;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5138;
import net.minecraft.class_7138;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs one regeneration job at a time over a circle of chunks: biomes and noise are generated asynchronously,
 * then the result is copied into the live chunks.
 */
public final class RegenScheduler {
	private static final Logger LOGGER = LoggerFactory.getLogger(OrbitalRegenMod.MOD_ID + ".scheduler");

	/** Safety cap to avoid hanging forever if a generation future never completes. */
	private static final int MAX_TICKS_WAITING = 20 * 60 * 6; // ~6 min at 20 TPS

	/**
	 * Guards only reads and writes of active; the Job's own fields are used from tick outside the
	 * lock.
	 */
	private static final Object LOCK = new Object();

	private static Job active;

	private RegenScheduler() {
	}

	/**
	 * The generator, random state and structure manager are captured once here and reused for
	 * every chunk of the job.
	 */
	public static int tryEnqueue(class_3218 level, class_2338 centerBlock, int radiusChunks, class_3222 requester) {
		synchronized (LOCK) {
			if (active != null) {
				return -1;
			}
			class_3215 cm = level.method_14178();
			class_2794 generator = cm.method_12129();
			class_7138 randomState = cm.method_41248();
			class_5138 structureManager = level.method_27056();

			// >> 4 floors, so block x -1 maps to chunk -1, not 0.
			int cx0 = centerBlock.method_10263() >> 4;
			int cz0 = centerBlock.method_10260() >> 4;
			List<class_1923> chunks = new ArrayList<>();
			int r2 = radiusChunks * radiusChunks;
			// Keeps the offsets of the square that fall inside the circle. For r=2 that is 13 of
			// 25, and radius 0 keeps just the center chunk. The list runs from lowest z, then
			// lowest x, which is the processing order.
			for (int dz = -radiusChunks; dz <= radiusChunks; dz++) {
				for (int dx = -radiusChunks; dx <= radiusChunks; dx++) {
					if (dx * dx + dz * dz <= r2) {
						chunks.add(new class_1923(cx0 + dx, cz0 + dz));
					}
				}
			}
			if (chunks.isEmpty()) {
				return 0;
			}
			active = new Job(level, generator, randomState, structureManager, chunks, requester);
			LOGGER.info("orbital_regen: queued {} chunks", chunks.size());
			return chunks.size();
		}
	}

	/**
	 * The job is read under the lock but run outside it, so a slow step doesn't hold up
	 * tryEnqueue.
	 */
	public static void tick(MinecraftServer server) {
		Job job;
		synchronized (LOCK) {
			job = active;
		}
		if (job == null) {
			return;
		}
		// The job only advances when its level's method_8503 is the server being ticked.
		if (job.level.method_8503() != server) {
			return;
		}
		// Any throwable, including a failure rethrown by join, notifies the requester and drops
		// the job; bands already copied are not rolled back.
		try {
			job.tick();
		} catch (Throwable t) {
			LOGGER.error("orbital_regen: job failed: {}", t.toString(), t);
			job.notifyFailure(class_2561.method_43470("[regen] error: " + t.getMessage()));
			synchronized (LOCK) {
				active = null;
			}
		}
	}

	/**
	 * A state machine that advances one phase per call. The first copy band runs in the same call
	 * as post-noise generation.
	 */
	private static final class Job {
		final class_3218 level;
		final class_2794 generator;
		final class_7138 randomState;
		final class_5138 structureManager;
		final List<class_1923> chunks;
		final class_3222 requester;

		/**
		 * Index into chunks; it advances only after the chunk's last band is copied.
		 */
		int idx;

		// Biomes then noise for a fresh proto chunk at the current target.
		CompletableFuture<class_2791> chunkGenFuture;

		// Placeholder neighbor chunks (biomes and noise) around the current target.
		CompletableFuture<Map<Long, class_2839>> neighborPrepFuture;

		int ticksWaiting;
		final long startedMs = System.currentTimeMillis();

		// Post-noise world generation on the finished proto chunk, run on the following tick.
		boolean postNoisePending;
		class_1923 readyPos;
		class_2791 readyAccess;
		Map<Long, class_2839> readyHalo;

		// Live-chunk copy staggered across ticks in Y bands.
		boolean copyPending;
		int copyNextY;
		class_2791 copySource;
		class_1923 copyPos;

		Job(
				class_3218 level,
				class_2794 generator,
				class_7138 randomState,
				class_5138 structureManager,
				List<class_1923> chunks,
				class_3222 requester
		) {
			this.level = level;
			this.generator = generator;
			this.randomState = randomState;
			this.structureManager = structureManager;
			this.chunks = chunks;
			this.requester = requester;
		}

		/**
		 * Covers an empty list or a job revisited after its last chunk; normally finishOk follows
		 * idx++ directly.
		 */
		void tick() {
			if (idx >= chunks.size()) {
				finishOk();
				return;
			}

			// Set by the collect step on an earlier tick. If the result isn't a class_2839,
			// post-noise generation is skipped, but the copy still runs.
			if (postNoisePending) {
				postNoisePending = false;
				if (readyAccess instanceof class_2839 proto) {
					RegenEngine.applyPostNoiseWorldGen(level, readyPos, proto, generator, randomState, structureManager, readyHalo);
				}
				readyHalo = null;
				copyPending = true;
				copyNextY = level.method_8597().comp_651();
				copySource = readyAccess;
				copyPos = readyPos;
				readyAccess = null;
				readyPos = null;
			}

			if (copyPending) {
				int minY = level.method_8597().comp_651();
				int maxY = minY + level.method_8597().comp_652();
				// Bands are 1024 rows capped at maxY; with minY 0 and a height of 2048, the copy
				// takes two ticks.
				int yEnd = Math.min(copyNextY + 1024, maxY);
				RegenEngine.applyNoiseToLiveChunkBand(level, copyPos, copySource, copyNextY, yEnd);
				copyNextY = yEnd;
				if (copyNextY >= maxY) {
					// The job can end on this same tick through finishOk.
					level.method_8497(copyPos.field_9181, copyPos.field_9180).method_65063();
					RegenEngine.broadcastRegeneratedChunk(level, copyPos);
					copyPending = false;
					copySource = null;
					copyPos = null;
					idx++;
					ticksWaiting = 0;
					if (idx >= chunks.size()) {
						finishOk();
					}
				}
				// Returning here keeps the next chunk from starting on a tick that copied a band.
				return;
			}

			if (chunkGenFuture == null) {
				class_1923 pos = chunks.get(idx);
				class_2839 fresh = RegenEngine.createEmptyProto(level, pos);
				chunkGenFuture = RegenEngine.startBiomesThenNoise(generator, randomState, structureManager, fresh);
				neighborPrepFuture = null;
				ticksWaiting = 0;
				return;
			}

			// A timeout cancels without interrupting and clears active; the stale job is never
			// ticked again.
			if (!chunkGenFuture.isDone()) {
				ticksWaiting++;
				if (ticksWaiting > MAX_TICKS_WAITING) {
					LOGGER.error("orbital_regen: timed out waiting for biomes/noise at chunk {}", chunks.get(idx));
					chunkGenFuture.cancel(false);
					notifyFailure(class_2561.method_43470("[regen] timed out (chunk " + chunks.get(idx).field_9181 + ", " + chunks.get(idx).field_9180 + ")"));
					synchronized (LOCK) {
						active = null;
					}
				}
				return;
			}

			// Neighbor prep starts only once the chunk's own future is done, so the two run in
			// sequence.
			if (neighborPrepFuture == null) {
				class_1923 pos = chunks.get(idx);
				neighborPrepFuture = RegenEngine.startNeighborPlaceholdersBiomesNoise(level, pos, generator, randomState, structureManager);
				ticksWaiting = 0;
				return;
			}

			if (!neighborPrepFuture.isDone()) {
				ticksWaiting++;
				if (ticksWaiting > MAX_TICKS_WAITING) {
					LOGGER.error("orbital_regen: timed out waiting for neighbor halo at chunk {}", chunks.get(idx));
					neighborPrepFuture.cancel(false);
					chunkGenFuture.cancel(false);
					notifyFailure(class_2561.method_43470("[regen] timed out neighbor prep (chunk " + chunks.get(idx).field_9181 + ", " + chunks.get(idx).field_9180 + ")"));
					synchronized (LOCK) {
						active = null;
					}
				}
				return;
			}

			readyPos = chunks.get(idx);
			// Both futures are done, so join returns at once or rethrows into the handler in
			// RegenScheduler.tick.
			readyAccess = chunkGenFuture.join();
			readyHalo = neighborPrepFuture.join();
			postNoisePending = true;
			chunkGenFuture = null;
			neighborPrepFuture = null;
		}

		void finishOk() {
			// Measured from Job construction, so all waits are included.
			long ms = System.currentTimeMillis() - startedMs;
			class_2561 msg = class_2561.method_43470("[regen] finished " + chunks.size() + " chunk(s) in " + ms + " ms");
			notify(msg);
			synchronized (LOCK) {
				active = null;
			}
		}

		void notifyFailure(class_2561 msg) {
			notify(msg);
		}

		void notify(class_2561 msg) {
			// Falls back to the log when there is no requester or method_5805 is false.
			if (requester != null && requester.method_5805()) {
				requester.method_64398(msg);
			} else {
				LOGGER.info(msg.getString());
			}
		}
	}
}
