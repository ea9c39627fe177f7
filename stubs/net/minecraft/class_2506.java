// Stand-in for the game's stained glass block (not the game's code).
package net.minecraft;

public class class_2506 extends class_2248 {
	public class_2506(String id) {
		super(id, false);
	}
}
