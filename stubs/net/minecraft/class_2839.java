package net.minecraft;

/** Stand-in for Minecraft's ProtoChunk. */
public class class_2839 extends class_2791 {
	public class_2839(class_1923 pos) {
		super(pos);
	}
}
