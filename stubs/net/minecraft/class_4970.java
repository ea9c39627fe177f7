// Stand-in for the game's abstract block (not the game's code): by default no face is hidden.
package net.minecraft;

public abstract class class_4970 {
	public boolean method_9522(class_2680 state, class_2680 neighbor, class_2350 direction) {
		return false;
	}
}
