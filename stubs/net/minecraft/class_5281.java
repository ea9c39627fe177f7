// Stand-in for the game's world access (not the game's code): gives the chunk at a chunk position, or null.
package net.minecraft;

public interface class_5281 {
	class_2791 method_8392(int x, int z);
}
