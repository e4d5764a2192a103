/*
 * Hooks the start of method_60459 in class_9761 and cancels the call when the future that
 * method_60464 gives for that status is already done. The check does not wait and ignores whether
 * that future finished normally or with an error. An unfinished future lets the original method
 * run unchanged.
 */
package com.zensatec.regen.mixin;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2791;
import net.minecraft.class_2806;
import net.minecraft.class_9259;
import net.minecraft.class_9761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips a generation step when the future for that status has already completed.
 */
@Mixin(class_9761.class)
public abstract class GenerationChunkHolderMixin {
	@Inject(method = "method_60459", at = @At("HEAD"), cancellable = true)
	private void orbital_regen$skipIfAlreadyCompleted(class_2806 status, class_2791 chunk, CallbackInfo ci) {
		class_9761 self = (class_9761) (Object) this;
		CompletableFuture<class_9259<class_2791>> future = self.method_60464(status);
		if (future.isDone()) {
			ci.cancel();
		}
	}
}
