// Stand-in for Fabric Loader's API (not its code): the side the game runs as.
package net.fabricmc.api;

public enum EnvType {
	CLIENT, SERVER
}
