package net.minecraft;

import java.util.concurrent.CompletableFuture;

/** Stand-in for Minecraft's GenerationChunkHolder. */
public abstract class class_9761 {
	public abstract CompletableFuture<class_9259<class_2791>> method_60464(class_2806 status);
}
