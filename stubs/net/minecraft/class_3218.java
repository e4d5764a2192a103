package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerWorld: overworld height; live chunks start empty. */
public record class_3218(MinecraftServer method_8503, class_3215 method_14178, class_5138 method_27056, List<class_3222> method_18456, Map<Long, class_2818> chunks) {
	public class_3218(MinecraftServer server, class_2794 generator, long seed) {
		this(server, new class_3215(generator, new class_7138(seed)), new class_5138(), new ArrayList<>(), new HashMap<>());
	}

	public class_2874 method_8597() {
		return new class_2874(-64, 384);
	}

	public class_2818 method_8497(int x, int z) {
		// Unknown chunks come back empty and are kept; Minecraft loads or generates them.
		return chunks.computeIfAbsent(class_1923.method_8331(x, z), key -> new class_2818(new class_1923(x, z)));
	}
}
