/*
 * JUnit tests drive the mod through the stub server. Commands go through its dispatcher with a
 * chosen position and permission level, and server.tick() advances the job, which the tests poll
 * until its messages appear. They check the permission and radius limits, that only chunks inside
 * the circle are replaced and resent, and that a failed or never-completing noise future ends the
 * job with an error or a timeout message.
 */
package com.zensatec.regen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_5138;
import net.minecraft.class_7138;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The job slot is static: each test lets the job it starts end. */
class RegenTest {
	/**
	 * The stub generator never places this state, so finding it later shows the chunk was not
	 * rewritten.
	 */
	private static final class_2680 GLASS = new class_2680("glass");

	@BeforeAll
	static void startMod() {
		// Registers the mod's listeners once; each server built afterwards copies the registered
		// commands into its dispatcher in its constructor.
		new OrbitalRegenMod().onInitialize();
	}

	private static int regen(MinecraftServer server, String command, double x, int level) throws CommandSyntaxException {
		// The source stands at (x, 80, x) as the test player, with the given permission level.
		return server.dispatcher.execute(command, new class_2168(server.world, new class_243(x, 80, x), server.player, level));
	}

	private static class_2794 noise(CompletableFuture<class_2791> future) {
		// Overrides only noise, so each regen job gets the given future for that step.
		return new class_2794() {
			@Override
			public CompletableFuture<class_2791> method_12088(class_7138 noiseConfig, class_5138 structures, class_2791 chunk) {
				return future;
			}
		};
	}

	@Test
	void regenNeedsOwnerLevelAndRadiusUpTo32() {
		MinecraftServer server = new MinecraftServer(new class_2794(), 0);
		// Level 3 is rejected; radius 33 fails even at level 4.
		assertThrows(CommandSyntaxException.class, () -> regen(server, "regen 1", 0, 3));
		assertThrows(CommandSyntaxException.class, () -> regen(server, "regen 33", 0, 4));
	}

	@Test
	void regenReplacesTheCircleWithGeneratedTerrain() throws Exception {
		MinecraftServer server = new MinecraftServer(new class_2794(), 42);
		class_2338 inCircle = new class_2338(-8, 100, -8);
		class_2338 outside = new class_2338(24, 100, 24);
		server.world.method_8497(-1, -1).method_12010(inCircle, GLASS, 3);
		server.world.method_8497(1, 1).method_12010(outside, GLASS, 3);

		// From (-0.5, -0.5) the centre block floors to chunk (-1, -1), and radius 1 counts 5
		// chunks; a second regen while that job runs returns 0.
		assertEquals(5, regen(server, "regen 1", -0.5, 4));
		assertEquals(0, regen(server, "regen 1", -0.5, 4));
		List<String> messages = server.player.messages;
		// Noise runs in supplyAsync, so the loop keeps ticking until a third message arrives or
		// two minutes pass.
		for (long end = System.currentTimeMillis() + 120_000; messages.size() < 3 && System.currentTimeMillis() < end; Thread.sleep(1)) {
			server.tick();
		}
		assertTrue(messages.get(2).startsWith("[regen] finished 5 chunk(s)"), messages.get(2));
		// Stub terrain tops out at 64 + 8 + 6 = 78, so y 100 inside the circle must now be air.
		assertEquals(class_2680.AIR, server.world.method_8497(-1, -1).method_8320(inCircle));
		assertEquals(class_2680.STONE, server.world.method_8497(-1, -1).method_8320(new class_2338(-8, -64, -8)));
		// Chunk (1, 1) lies outside the circle and keeps its glass.
		assertEquals(GLASS, server.world.method_8497(1, 1).method_8320(outside));
		// Expects one chunk packet per regenerated chunk sent to the only player.
		assertEquals(5, server.player.field_13987.packets.size());
	}

	@Test
	void failedOrEndlessGenerationEndsTheJob() throws Exception {
		MinecraftServer failing = new MinecraftServer(noise(CompletableFuture.failedFuture(new IllegalStateException("noise failed"))), 0);
		regen(failing, "regen 0", 0.5, 4);
		for (int i = 0; i < 3; i++) {
			failing.tick();
		}
		// Message 0 announces the job; message 1 must report the noise failure.
		assertTrue(failing.player.messages.get(1).startsWith("[regen] error: "));

		MinecraftServer endless = new MinecraftServer(noise(new CompletableFuture<>()), 0);
		assertEquals(1, regen(endless, "regen 0", 0.5, 4));
		// The count must still be one before every tick, so the timeout may not fire early.
		for (int i = 0; i < 7202; i++) {
			assertEquals(1, endless.player.messages.size());
			endless.tick();
		}
		assertEquals("[regen] timed out (chunk 0, 0)", endless.player.messages.get(1));
	}
}
