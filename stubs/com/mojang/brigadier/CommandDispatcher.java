package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's CommandDispatcher: runs the words of a line down the nodes. */
public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: " + input);
		ArgumentBuilder<S> node = root;
		Map<String, Object> arguments = new HashMap<>();
		for (String word : input.split(" ", -1)) {
			// The first passing child wins, whether argument or exact literal; Brigadier tries a
			// matching literal before argument siblings.
			node = node.children.stream()
					.filter(child -> child.requirement.test(source) && (child.type != null || child.name.equals(word)))
					.findFirst()
					.orElseThrow(() -> unknown);
			if (node.type != null) {
				arguments.put(node.name, node.type.parse(word));
			}
		}
		if (node.command == null) {
			throw unknown;
		}
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
