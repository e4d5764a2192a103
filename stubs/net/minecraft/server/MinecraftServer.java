package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

/** Stand-in for Minecraft's dedicated server: starts the mod, one world and one operator, and ticks until stop. */
public class MinecraftServer {
	public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
	public final class_3218 world;
	public final class_3222 player = new class_3222();
	private final Queue<String> lines = new ConcurrentLinkedQueue<>();

	public MinecraftServer(class_2794 generator, long seed) {
		world = new class_3218(this, generator, seed);
		world.method_18456().add(player);
		// Passes null for registry access and environment, where Fabric supplies real objects.
		CommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null, null));
	}

	public static void main(String[] args) throws Exception {
		String modJson = new String(MinecraftServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
		// The first string after "main": the entrypoint.
		String entrypoint = modJson.split("\"main\"")[1].split("\"")[1];
		((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
		MinecraftServer server = new MinecraftServer(new class_2794(), args.length > 0 ? Long.parseLong(args[0]) : 0);
		Thread console = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server.lines::add));
		console.setDaemon(true);
		console.start();
		// Sleeps a fixed 50 ms after each tick, without Minecraft's catch-up for slow ticks.
		while (server.tick()) {
			Thread.sleep(50);
		}
	}

	/** Runs the console lines that arrived, then END_SERVER_TICK; false on stop. */
	public boolean tick() {
		for (String line; (line = lines.poll()) != null;) {
			if (line.equals("stop")) {
				return false;
			}
			boolean typed = line.startsWith("/");
			try {
				dispatcher.execute(typed ? line.substring(1) : line, new class_2168(world, new class_243(0.5, 80, 0.5), typed ? player : null, 4));
			} catch (CommandSyntaxException e) {
				System.out.println(e.getMessage());
			}
		}
		ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.accept(this));
		return true;
	}
}
