// Stand-in for the game (not its code): starts the mod through the loader stand-in, loads the world, fills
// chunks around (0,0) and beyond with the blocks named on the command line (a class_2246 field name, or any
// other id for a new block, with #field_NNNNN to put it in that class_3481 tag), runs the feature step on
// chunk (0,0), prints what each block became there and two chunks away, then the culling between results.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Loader;
import net.minecraft.server.MinecraftServer;

public class Example {
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Loader.start(EnvType.CLIENT);
		new MinecraftServer().method_3735();
		class_2248[] blocks = new class_2248[args.length];
		for (int i = 0; i < args.length; i++) {
			String[] parts = args[i].split("#");
			if (parts[0].startsWith("field_")) {
				blocks[i] = (class_2248) class_2246.class.getField(parts[0]).get(null);
			} else if (parts.length == 1) {
				blocks[i] = new class_2248(parts[0], false);
			} else {
				blocks[i] = new class_2248(parts[0], false, (class_6862<class_2248>) class_3481.class.getField(parts[1]).get(null));
			}
		}
		Map<String, class_2791> chunks = new HashMap<>();
		for (int x = -1; x <= 2; x++) {
			for (int z = -1; z <= 1; z++) {
				class_2826 section = new class_2826();
				for (int i = 0; i < blocks.length; i++) {
					section.method_16675(i, 0, 0, blocks[i].method_9564());
				}
				chunks.put(x + "," + z, new class_2791(new class_1923(x, z), section));
			}
		}
		new class_2794().method_12102((x, z) -> chunks.get(x + "," + z), chunks.get("0,0"), new class_5138());

		class_2826 centre = chunks.get("0,0").method_12006()[0];
		class_2826 far = chunks.get("2,0").method_12006()[0];
		for (int i = 0; i < args.length; i++) {
			System.out.println(args[i] + ": " + centre.method_12254(i, 0, 0).method_26204() + ", two chunks away: " + far.method_12254(i, 0, 0).method_26204());
		}
		for (int i = 1; i < args.length; i++) {
			class_2680 state = centre.method_12254(i - 1, 0, 0);
			class_2680 neighbor = centre.method_12254(i, 0, 0);
			System.out.println("method_9522(" + state.method_26204() + ", " + neighbor.method_26204() + "): "
					+ state.method_26204().method_9522(state, neighbor, class_2350.field_11034));
		}
	}
}
