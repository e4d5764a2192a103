package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's IntegerArgumentType: a whole number within bounds. */
public record IntegerArgumentType(int min, int max) {
	public static IntegerArgumentType integer(int min, int max) {
		return new IntegerArgumentType(min, max);
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return (Integer) context.arguments().get(name);
	}

	public int parse(String word) throws CommandSyntaxException {
		// Accepts at most nine digits, where Brigadier parses any number within int range.
		if (!word.matches("-?\\d{1,9}") || Integer.parseInt(word) < min || Integer.parseInt(word) > max) {
			throw new CommandSyntaxException("Integer from " + min + " to " + max + ", found '" + word + "'");
		}
		return Integer.parseInt(word);
	}
}
