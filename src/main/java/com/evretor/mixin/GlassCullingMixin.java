/*
 * Replaces method_9522 of class_4970 outright. It returns true when both states' blocks are
 * class_2506 instances, and otherwise only when the two states are the same object.
 */
package com.evretor.mixin;

import net.minecraft.class_2350;
import net.minecraft.class_2506;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(class_4970.class)
public class GlassCullingMixin {

    @Overwrite
    public boolean method_9522(class_2680 state, class_2680 neighbor, class_2350 direction) {

        if (state.method_26204() instanceof class_2506 && neighbor.method_26204() instanceof class_2506) {
            return true;
        }

        // The direction argument is not read.
        return neighbor == state;
    }
}
