// Stand-in for the game's tag key (not the game's code): a tag is known by its identity.
package net.minecraft;

public final class class_6862<T> {
}
