package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ServerPlayerEntity: keeps and prints the messages it is sent. */
public class class_3222 {
	public final class_3244 field_13987 = new class_3244();
	public final List<String> messages = new ArrayList<>();

	/**
	 * Always alive, unlike Minecraft.
	 */
	public boolean method_5805() {
		return true;
	}

	public void method_64398(class_2561 message) {
		messages.add(message.getString());
		System.out.println("<to player> " + message.getString());
	}
}
