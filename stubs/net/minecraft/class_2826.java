// Stand-in for the game's chunk section (not the game's code): 16x16x16 block states, air at first.
package net.minecraft;

import java.util.Arrays;

public class class_2826 {
	private final class_2680[] states = new class_2680[4096];

	public class_2826() {
		Arrays.fill(states, class_2246.field_10124.method_9564());
	}

	public class_2680 method_12254(int x, int y, int z) {
		return states[index(x, y, z)];
	}

	public class_2680 method_16675(int x, int y, int z, class_2680 state) {
		int i = index(x, y, z);
		class_2680 old = states[i];
		states[i] = state;
		return old;
	}

	private static int index(int x, int y, int z) {
		return (y * 16 + z) * 16 + x;
	}

	public boolean method_38292() {
		return Arrays.stream(states).allMatch(class_2680::method_26215);
	}
}
