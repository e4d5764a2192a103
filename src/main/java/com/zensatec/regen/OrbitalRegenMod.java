/*
 * Entry point that logs startup, registers the regen command whenever commands are registered, and
 * hooks RegenScheduler.tick into every server tick.
 */
package com.zensatec.regen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrbitalRegenMod implements ModInitializer {
	public static final String MOD_ID = "orbital_regen";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Orbital Regen initializing");

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				RegenCommand.register(dispatcher));
		// The job only advances through this hook, so queued chunks progress one step per server
		// tick.
		ServerTickEvents.END_SERVER_TICK.register(RegenScheduler::tick);
	}
}
