// Stand-in for the game's server (not the game's code): its world load does nothing here.
package net.minecraft.server;

public class MinecraftServer {
	public void method_3735() {
	}
}
