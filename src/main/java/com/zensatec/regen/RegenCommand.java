/*
 * Defines the regen command, which takes a chunk radius and reads the level, center position and
 * requester from the command source. It passes them to RegenScheduler.tryEnqueue and turns that
 * call's result into a reply: -1 means busy, 0 means nothing queued, and any other value is the
 * chunk count.
 */
package com.zensatec.regen;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class RegenCommand {
	private RegenCommand() {
	}

	public static void register(CommandDispatcher<class_2168> dispatcher) {
		dispatcher.register(class_2170.method_9247("regen")
				.requires(class_2170.method_71774(class_2170.field_31841))
				.then(class_2170.method_9244("radius_chunks", IntegerArgumentType.integer(0, 32))
						.executes(RegenCommand::run)));
	}

	private static int run(CommandContext<class_2168> ctx) throws CommandSyntaxException {
		int radius = IntegerArgumentType.getInteger(ctx, "radius_chunks");
		class_2168 src = ctx.getSource();
		class_3218 level = src.method_9225();
		class_2338 center = class_2338.method_49638(src.method_9222());
		class_3222 requester = src.method_44023();

		// Queuing only records the job and returns at once; the actual work happens on later
		// ticks.
		int n = RegenScheduler.tryEnqueue(level, center, radius, requester);
		if (n < 0) {
			src.method_9213(class_2561.method_43470("[regen] a job is already running; wait for it to finish."));
			return 0;
		}
		if (n == 0) {
			src.method_9213(class_2561.method_43470("[regen] no chunks in range (radius 0 outside circle?)."));
			return 0;
		}
		class_2561 msg = class_2561.method_43470("[regen] queued " + n + " chunk(s); you will get another message when done.");
		src.method_9226(() -> msg, true);
		// The chunk count is the command's result, while both refusals return 0.
		return n;
	}
}
