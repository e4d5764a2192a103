package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.arguments.IntegerArgumentType;

/** Stand-in for Brigadier's builders, also the nodes: a literal or an integer. */
public class ArgumentBuilder<S> {
	final String name;
	final IntegerArgumentType type;
	final List<ArgumentBuilder<S>> children = new ArrayList<>();
	Predicate<S> requirement = source -> true;
	Command<S> command;

	public ArgumentBuilder(String name, IntegerArgumentType type) {
		this.name = name;
		this.type = type;
	}

	public ArgumentBuilder<S> requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return this;
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
		// Same-named children stay separate here; Brigadier merges them.
		children.add(child);
		return this;
	}

	public ArgumentBuilder<S> executes(Command<S> command) {
		this.command = command;
		return this;
	}
}
