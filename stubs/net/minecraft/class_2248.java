// Stand-in for the game's block (not the game's code): an id, its tags, whether it has a block entity.
package net.minecraft;

import java.util.Set;

public class class_2248 extends class_4970 {
	private final String id;
	final boolean blockEntity;
	final Set<class_6862<class_2248>> tags;
	private final class_2680 defaultState = new class_2680(this);

	@SafeVarargs
	public class_2248(String id, boolean blockEntity, class_6862<class_2248>... tags) {
		this.id = id;
		this.blockEntity = blockEntity;
		this.tags = Set.of(tags);
	}

	public class_2680 method_9564() {
		return defaultState;
	}

	@Override
	public String toString() {
		return "Block{minecraft:" + id + "}";
	}
}
