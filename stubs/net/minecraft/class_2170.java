package net.minecraft;

import java.util.function.Predicate;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.ArgumentBuilder;

/** Stand-in for Minecraft's CommandManager. */
public final class class_2170 {
	public static final int field_31841 = 4;

	public static ArgumentBuilder<class_2168> method_9247(String literal) {
		return new ArgumentBuilder<>(literal, null);
	}

	public static ArgumentBuilder<class_2168> method_9244(String name, IntegerArgumentType type) {
		return new ArgumentBuilder<>(name, type);
	}

	public static Predicate<class_2168> method_71774(int level) {
		return source -> source.permissionLevel() >= level;
	}
}
