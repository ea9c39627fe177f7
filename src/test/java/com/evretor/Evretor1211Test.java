package com.evretor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Loader;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2826;
import net.minecraft.class_3481;
import net.minecraft.class_5138;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/** Runs with the loader stand-in's agent, so the mixins are woven as the game would weave them. */
class Evretor1211Test {
	/**
	 * One shared default state, so assertSame can match it after generation.
	 */
	private static final class_2680 STONE = class_2246.field_10340.method_9564();

	/** Fills the chunks at the given x,z keys with the states in a row and runs the feature step on (0,0). */
	private static Map<String, class_2791> generate(List<String> positions, class_2680... states) {
		Map<String, class_2791> chunks = new HashMap<>();
		for (String position : positions) {
			class_2826 section = new class_2826();
			for (int i = 0; i < states.length; i++) {
				// State i goes to x = i, y = 0, z = 0, so the row's order is kept along x.
				section.method_16675(i, 0, 0, states[i]);
			}
			String[] xz = position.split(",");
			// Splitting on the comma keeps the minus signs, so "-1,0" becomes chunk x = -1, z = 0.
			chunks.put(position, new class_2791(new class_1923(Integer.parseInt(xz[0]), Integer.parseInt(xz[1])), section));
		}
		// A position with no entry gives null, so a missing neighbour such as (1,1) reaches the
		// step as null rather than as an empty chunk.
		new class_2794().method_12102((x, z) -> chunks.get(x + "," + z), chunks.get("0,0"), new class_5138());
		return chunks;
	}

	/** The section of chunk (0,0), generated alone in its world. */
	private static class_2826 generateAlone(class_2680... states) {
		return generate(List.of("0,0"), states).get("0,0").method_12006()[0];
	}

	private static class_2248 glassFor(class_2248 block) {
		// Places the block's default state alone at (0,0,0) and returns the block found there
		// after the step.
		return generateAlone(block.method_9564()).method_12254(0, 0, 0).method_26204();
	}

	@Test
	void loaderStartsMainAndClientEntrypoints() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The log line is read back from standard error, so it is captured only while the stream
		// is swapped; finally puts the old stream back even if start throws.
		System.setErr(new PrintStream(log, true));
		List<Object> entrypoints;
		try {
			entrypoints = Loader.start(EnvType.CLIENT);
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("INFO evretor-1-21-1 - Hello Fabric world!"), log.toString());
		// Main entrypoints are created before client ones, so index 1 is the client entrypoint as
		// long as fabric.mod.json names one main entrypoint.
		assertInstanceOf(Evretor1211Client.class, entrypoints.get(1));
	}

	@Test
	void worldLoadRunsWithTheCallbackWoven() {
		// Finds a method that Mixin merged into the server from ExampleMixin, proof that the agent
		// wove the class before it loaded.
		assertTrue(Arrays.stream(MinecraftServer.class.getDeclaredMethods()).anyMatch(method -> method.isAnnotationPresent(MixinMerged.class)
				&& method.getAnnotation(MixinMerged.class).mixin().equals("com.evretor.mixin.ExampleMixin")));
		new MinecraftServer().method_3735();
	}

	@Test
	void featureStepTurnsTheChunkAndItsNeighboursToGlass() {
		// (1,1) is missing from the world; (2,0) is two chunks away
		List<String> positions = List.of("-1,-1", "-1,0", "-1,1", "0,-1", "0,0", "0,1", "1,-1", "1,0", "2,0");
		// Every listed chunk within one chunk of (0,0) must turn from stone to field_10555, while
		// (2,0) keeps STONE.
		Map<String, class_2791> chunks = generate(positions, STONE);
		for (String position : positions) {
			class_2680 state = chunks.get(position).method_12006()[0].method_12254(0, 0, 0);
			assertSame(position.equals("2,0") ? STONE : class_2246.field_10555.method_9564(), state, position);
		}
	}

	@Test
	void glassFacesBetweenStainedGlassAndSameBlocksAreHidden() {
		class_2680 glass = class_2246.field_10555.method_9564();
		class_2680 otherGlass = class_2246.field_10574.method_9564();
		class_2680 dirt = class_2246.field_10566.method_9564();
		assertTrue(glass.method_26204().method_9522(glass, otherGlass, class_2350.field_11036));
		assertTrue(STONE.method_26204().method_9522(STONE, STONE, class_2350.field_11036));
		assertFalse(STONE.method_26204().method_9522(STONE, dirt, class_2350.field_11036));
		// another state of the same block, such as a top slab beside a bottom slab, may leave the face partly open
		assertFalse(STONE.method_26204().method_9522(STONE, new class_2680(class_2246.field_10340), class_2350.field_11036));
	}

	@Test
	void tagsComeBeforeNamesAndNamesRunInOrder() {
		// Tag field_15503 decides this block's glass; the three untagged blocks below are told
		// apart by their ids alone.
		assertSame(class_2246.field_10157, glassFor(new class_2248("oak_leaves", false, class_3481.field_15503)));
		assertSame(class_2246.field_10555, glassFor(new class_2248("sandstone", false)));
		assertSame(class_2246.field_10073, glassFor(new class_2248("mud_bricks", false)));
		assertSame(class_2246.field_10574, glassFor(new class_2248("sculk", false)));
	}

	@Test
	void someBlocksAreNeverReplaced() {
		// A block whose second constructor argument is true stays in place even with the id
		// "stone", and glass that is already there stays too.
		class_2680[] kept = {class_2246.field_10124.method_9564(), new class_2248("stone", true).method_9564(), class_2246.field_10382.method_9564(),
				class_2246.field_10164.method_9564(), class_2246.field_9987.method_9564(), class_2246.field_10398.method_9564(),
				class_2246.field_10555.method_9564()};
		class_2826 section = generateAlone(kept);
		for (int i = 0; i < kept.length; i++) {
			assertSame(kept[i], section.method_12254(i, 0, 0), kept[i].method_26204().toString());
		}
	}

	@Test
	void aKeptBlockKeepsEachOfItsStates() {
		// A second state of the same block is expected back as the same object, not reset to the
		// default state.
		class_2680 otherState = new class_2680(class_2246.field_10034);
		class_2826 section = generateAlone(class_2246.field_10034.method_9564(), otherState);
		assertSame(otherState, section.method_12254(1, 0, 0));
	}
}
