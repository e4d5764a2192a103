package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft's ServerCommandSource; the console has no player. */
public record class_2168(class_3218 method_9225, class_243 method_9222, class_3222 method_44023, int permissionLevel) {
	public void method_9213(class_2561 message) {
		method_9226(() -> message, false);
	}

	/**
	 * broadcastToOps is ignored, unlike Minecraft, which also informs operators.
	 */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		if (method_44023 != null) {
			method_44023.method_64398(feedback.get());
		} else {
			System.out.println(feedback.get().getString());
		}
	}
}
