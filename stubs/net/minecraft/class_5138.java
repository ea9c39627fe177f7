// Stand-in for the game's structure accessor (not the game's code): the mod only hands it on.
package net.minecraft;

public class class_5138 {
}
