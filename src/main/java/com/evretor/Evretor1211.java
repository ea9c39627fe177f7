/*
 * Fabric common entry point; on initialization it only logs a greeting through a logger named by
 * MOD_ID.
 */
package com.evretor;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Evretor1211 implements ModInitializer {
	public static final String MOD_ID = "evretor-1-21-1";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
