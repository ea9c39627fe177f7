// Stand-in for the game's chunk (not the game's code): its position and its sections.
package net.minecraft;

public class class_2791 {
	private final class_1923 pos;
	private final class_2826[] sections;

	public class_2791(class_1923 pos, class_2826... sections) {
		this.pos = pos;
		this.sections = sections;
	}

	public class_1923 method_12004() {
		return pos;
	}

	public class_2826[] method_12006() {
		return sections;
	}
}
