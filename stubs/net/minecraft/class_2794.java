// Stand-in for the game's chunk generator (not the game's code): its feature step places nothing.
package net.minecraft;

public class class_2794 {
	public void method_12102(class_5281 world, class_2791 chunk, class_5138 structures) {
	}
}
