// Stand-in for the game's block tags (not the game's code): the tags the mod reads.
package net.minecraft;

public class class_3481 {
	public static final class_6862<class_2248> field_15503 = new class_6862<>(), field_15475 = new class_6862<>(),
			field_15471 = new class_6862<>(), field_29193 = new class_6862<>(), field_28988 = new class_6862<>(),
			field_23062 = new class_6862<>(), field_28989 = new class_6862<>(), field_28991 = new class_6862<>(),
			field_28990 = new class_6862<>(), field_29194 = new class_6862<>(), field_29195 = new class_6862<>();
}
