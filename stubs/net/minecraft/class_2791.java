package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Chunk: keeps the block states set in it, air elsewhere. */
public class class_2791 {
	private final class_1923 pos;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();

	public class_2791(class_1923 pos) {
		this.pos = pos;
	}

	public class_1923 method_12004() {
		return pos;
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2680.AIR);
	}

	public class_2680 method_12010(class_2338 pos, class_2680 state, int flags) {
		return blocks.put(pos, state);
	}
}
