/*
 * Client entry point whose initialization hook is empty, with the class marked for the client
 * environment only.
 */
package com.evretor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Evretor1211Client implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
