/*
 * After method_12102 of class_2794 returns, rewrites block states in the generated chunk and in
 * each surrounding chunk that method_8392 hands back, a 3x3 area. processChunk walks each section
 * that method_38292 does not flag, reads each cell, skips the states it filters out and asks
 * getGlassReplacement for a new state. getGlassReplacement returns class_2506 states unchanged.
 * For other states it looks up one result per block in a static map shared by all instances and
 * threads, and fills that map through computeGlassReplacement. Its checks run in a fixed order:
 * keep-lists, then tags, then exact blocks, then name substrings, then a default.
 */
package com.evretor.mixin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2506;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2826;
import net.minecraft.class_3481;
import net.minecraft.class_5138;
import net.minecraft.class_5281;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2794.class)
public class GlassWorldMixin {

    /**
     * Because neighbours are rewritten too, a chunk is processed again whenever the hook later
     * fires for a chunk beside it. A cell already replaced then passes through getGlassReplacement
     * a second time, so the result depends on what the replacement states map to in turn.
     */
    @Inject(method = "method_12102", at = @At("RETURN"))
    private void replaceWithGlass(class_5281 level, class_2791 chunk, class_5138 structureManager, CallbackInfo ci) {
        // The two coordinates of this position become the first and second arguments of
        // method_8392, each offset by -1 to 1. Example: field_9181 4 and field_9180 -2 give nine
        // calls, covering 3..5 by -3..-1, the centre included.
        class_1923 center = chunk.method_12004();

        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                class_2791 targetChunk = level.method_8392(center.field_9181 + dx, center.field_9180 + dz);
                // A null from method_8392 skips that position.
                if (targetChunk != null) {
                    processChunk(targetChunk);
                }
            }
        }
    }

    /**
     * Each section holds a 16x16x16 block of local coordinates, 4096 cells. Sections for which
     * method_38292 returns true are skipped without reading any cell.
     */
    private void processChunk(class_2791 chunk) {
        for (class_2826 section : chunk.method_12006()) {
            if (!section.method_38292()) {
                for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) for (int z = 0; z < 16; z++) {
                    class_2680 currentState = section.method_12254(x, y, z);

                    // States for which method_26215 or method_31709 returns true never reach
                    // getGlassReplacement, so they never enter the cache either.
                    if (currentState.method_26215() || currentState.method_31709()) continue;

                    // Blocks that are never replaced
                    if (currentState.method_27852(class_2246.field_10382) || currentState.method_27852(class_2246.field_10164) ||
                            currentState.method_27852(class_2246.field_9987) || currentState.method_27852(class_2246.field_10398)) continue;

                    // The comparison is by reference: getGlassReplacement hands back the very same
                    // object when a state is kept. So only real replacements cost a write through
                    // method_16675.
                    class_2680 newState = getGlassReplacement(currentState);
                    if (newState != currentState) {
                        section.method_16675(x, y, z, newState);
                    }
                }
            }
        }
    }
    /**
     * Keyed by block, not by state, and static. Whichever state of a block is looked up first
     * decides that block's result for every later lookup, for as long as the class is loaded.
     * ConcurrentHashMap.computeIfAbsent runs the computation at most once per key even when
     * several threads generate chunks at the same time.
     */
    private static final Map<class_2248, class_2680> REPLACEMENT_CACHE = new ConcurrentHashMap<>();

    /**
     * Checked before the cache, so blocks that are class_2506 instances are never stored in it.
     */
    private class_2680 getGlassReplacement(class_2680 state) {
        if (state.method_26204() instanceof class_2506) return state;

        // The lambda ignores its block argument and uses the captured state, which has that same
        // block. Example: if a block is first met with property value 1 and is a keep case, the
        // cache holds that exact state. A later state of the same block with value 2 then gets
        // itself back, not the cached value-1 state.
        class_2680 replacement = REPLACEMENT_CACHE.computeIfAbsent(state.method_26204(), block -> computeGlassReplacement(state));
        // A cached state of the same block means "keep as is"; keep this state's own properties
        return replacement.method_26204() == state.method_26204() ? state : replacement;
    }

    // Maps a block to its glass replacement, or returns the state itself for blocks that stay
    private class_2680 computeGlassReplacement(class_2680 state) {
        // Checks run top to bottom and the first match wins. These keep-lists must stay above the
        // tag and name checks, or a listed block that also carries a later tag or name would be
        // replaced.
        if (state.method_27852(class_2246.field_10034) || state.method_27852(class_2246.field_10380) ||
                state.method_27852(class_2246.field_10443) || state.method_27852(class_2246.field_16328) ||
                state.method_27852(class_2246.field_10603)) return state;

        if (state.method_27852(class_2246.field_10260) || state.method_27852(class_2246.field_47336) ||
                state.method_27852(class_2246.field_10398) || state.method_27852(class_2246.field_10316) ||
                state.method_27852(class_2246.field_10027) || state.method_27852(class_2246.field_10613)) return state;

        if (state.method_27852(class_2246.field_10205) || state.method_27852(class_2246.field_10576)) return state;

        if (state.method_27852(class_2246.field_9983) || state.method_27852(class_2246.field_10597)) return state;

        if (state.method_27852(class_2246.field_9980) || state.method_27852(class_2246.field_10181) ||
                state.method_27852(class_2246.field_16334) || state.method_27852(class_2246.field_16333)) return state;

        if (state.method_27852(class_2246.field_10336) || state.method_27852(class_2246.field_10099) ||
                state.method_27852(class_2246.field_22092) || state.method_27852(class_2246.field_22093) ||
                state.method_27852(class_2246.field_16541) || state.method_27852(class_2246.field_22110)) return state;

        // Tag checks through method_26164 come before the exact-block lists. A block that carries
        // one of these tags and is also named further down takes the tag's result. Each result is
        // a method_9564 default state, so no property of the original state carries over.
        if (state.method_26164(class_3481.field_15503)) return class_2246.field_10157.method_9564();

        if (state.method_26164(class_3481.field_15475) || state.method_26164(class_3481.field_15471)) return class_2246.field_10073.method_9564();

        if (state.method_26164(class_3481.field_29193)) return class_2246.field_9997.method_9564();

        if (state.method_26164(class_3481.field_28988)) return class_2246.field_10073.method_9564();

        if (state.method_26164(class_3481.field_23062)) return class_2246.field_10049.method_9564();

        if (state.method_26164(class_3481.field_28989)) return class_2246.field_10248.method_9564();

        if (state.method_26164(class_3481.field_28991)) return class_2246.field_10060.method_9564();

        if (state.method_26164(class_3481.field_28990)) return class_2246.field_10272.method_9564();

        if (state.method_26164(class_3481.field_29194)) return class_2246.field_10157.method_9564();

        if (state.method_26164(class_3481.field_29195)) return class_2246.field_10227.method_9564();

        // From here, exact blocks are matched with method_27852. Several groups share a result;
        // field_10555 is returned from this group, the next one and another group further down.
        if (state.method_27852(class_2246.field_10340) || state.method_27852(class_2246.field_28888) ||
                state.method_27852(class_2246.field_10115) || state.method_27852(class_2246.field_10474) ||
                state.method_27852(class_2246.field_10508) || state.method_27852(class_2246.field_27165) ||
                state.method_27852(class_2246.field_10445) || state.method_27852(class_2246.field_9989)) return class_2246.field_10555.method_9564();

        if (state.method_27852(class_2246.field_10056) || state.method_27852(class_2246.field_10065) ||
                state.method_27852(class_2246.field_10416) || state.method_27852(class_2246.field_10552)) return class_2246.field_10555.method_9564();

        if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_28681)) return class_2246.field_10357.method_9564();

        if (state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10253) ||
                state.method_27852(class_2246.field_28685) || state.method_27852(class_2246.field_10520) ||
                state.method_27852(class_2246.field_37576)) return class_2246.field_10073.method_9564();

        if (state.method_27852(class_2246.field_10102) || state.method_27852(class_2246.field_9979) ||
                state.method_27852(class_2246.field_10361) || state.method_27852(class_2246.field_10292) ||
                state.method_27852(class_2246.field_10467)) return class_2246.field_10049.method_9564();

        if (state.method_27852(class_2246.field_10534) || state.method_27852(class_2246.field_10344) ||
                state.method_27852(class_2246.field_10518) || state.method_27852(class_2246.field_10117) ||
                state.method_27852(class_2246.field_10483)) return class_2246.field_10227.method_9564();

        if (state.method_27852(class_2246.field_10255)) return class_2246.field_9996.method_9564();

        if (state.method_27852(class_2246.field_10460)) return class_2246.field_10271.method_9564();

        if (state.method_27852(class_2246.field_10477) || state.method_27852(class_2246.field_10491) ||
                state.method_27852(class_2246.field_27879)) return class_2246.field_10087.method_9564();

        if (state.method_27852(class_2246.field_10295) || state.method_27852(class_2246.field_10225) ||
                state.method_27852(class_2246.field_10384)) return class_2246.field_10248.method_9564();

        if (state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_22423)) return class_2246.field_10399.method_9564();

        if (state.method_27852(class_2246.field_10515)) return class_2246.field_10272.method_9564();

        if (state.method_27852(class_2246.field_10266) || state.method_27852(class_2246.field_23867) ||
                state.method_27852(class_2246.field_23866) || state.method_27852(class_2246.field_9986)) return class_2246.field_10272.method_9564();

        if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_10541)) return class_2246.field_10272.method_9564();

        if (state.method_27852(class_2246.field_22113) || state.method_27852(class_2246.field_22115)) return class_2246.field_10248.method_9564();

        if (state.method_27852(class_2246.field_10092)) return class_2246.field_10227.method_9564();

        if (state.method_27852(class_2246.field_10171) || state.method_27852(class_2246.field_22122)) return class_2246.field_10049.method_9564();

        if (state.method_27852(class_2246.field_10166)) return class_2246.field_10087.method_9564();

        if (state.method_27852(class_2246.field_10114) || state.method_27852(class_2246.field_22090)) return class_2246.field_10073.method_9564();

        if (state.method_27852(class_2246.field_22091) || state.method_27852(class_2246.field_29032)) return class_2246.field_10555.method_9564();

        if (state.method_27852(class_2246.field_23869) || state.method_27852(class_2246.field_23874) ||
                state.method_27852(class_2246.field_23873) || state.method_27852(class_2246.field_23880)) return class_2246.field_9997.method_9564();

        if (state.method_27852(class_2246.field_22109)) return class_2246.field_10073.method_9564();

        if (state.method_27852(class_2246.field_10471) || state.method_27852(class_2246.field_10462)) return class_2246.field_10049.method_9564();

        if (state.method_27852(class_2246.field_10286) || state.method_27852(class_2246.field_10505)) return class_2246.field_10574.method_9564();

        if (state.method_27852(class_2246.field_10021) || state.method_27852(class_2246.field_10528)) return class_2246.field_10399.method_9564();

        if (state.method_27852(class_2246.field_10153) || state.method_27852(class_2246.field_9978) ||
                state.method_27852(class_2246.field_10044) || state.method_27852(class_2246.field_10437)) return class_2246.field_10087.method_9564();

        if (state.method_27852(class_2246.field_27159) || state.method_27852(class_2246.field_27160)) return class_2246.field_10399.method_9564();

        if (state.method_27852(class_2246.field_10135) || state.method_27852(class_2246.field_10006) ||
                state.method_27852(class_2246.field_10297)) return class_2246.field_10248.method_9564();

        if (state.method_27852(class_2246.field_10174)) return class_2246.field_10087.method_9564();

        // Remaining blocks are matched by name
        String name = state.method_26204().toString().toLowerCase();

        if (name.contains("terracotta") || name.contains("concrete") || name.contains("copper")) {
            return class_2246.field_10227.method_9564();
        }
        if (name.contains("mud") || name.contains("wood") || name.contains("log") ||
                name.contains("plank") || name.contains("oak") || name.contains("spruce") ||
                name.contains("birch") || name.contains("jungle") || name.contains("acacia") ||
                name.contains("mangrove") || name.contains("cherry") || name.contains("bamboo")) {
            return class_2246.field_10073.method_9564();
        }
        if (name.contains("stone") || name.contains("cobble") || name.contains("brick") ||
                name.contains("andesite") || name.contains("granite") || name.contains("diorite") ||
                name.contains("tuff") || name.contains("deepslate") || name.contains("iron_block")) {
            return class_2246.field_10555.method_9564();
        }
        if (name.contains("sand") || name.contains("gold_block")) {
            return class_2246.field_10049.method_9564();
        }
        if (name.contains("purpur")) {
            return class_2246.field_10574.method_9564();
        }
        if (name.contains("shroom") || name.contains("wart")){
            return class_2246.field_10272.method_9564();
        }
        // Any block that no earlier check matches gets field_10574's default state, and that
        // result is cached for the block like any other.
        return class_2246.field_10574.method_9564();
    }
}
