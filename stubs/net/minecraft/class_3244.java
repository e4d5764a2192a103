package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ServerPlayNetworkHandler: keeps and prints the packets it is sent. */
public class class_3244 {
	public final List<class_2672> packets = new ArrayList<>();

	public void method_14364(class_2672 packet) {
		packets.add(packet);
		System.out.println("<packet> chunk data " + packet.chunk().method_12004());
	}
}
