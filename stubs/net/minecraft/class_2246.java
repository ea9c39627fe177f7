// Stand-in for the game's block list (not the game's code): air and the blocks the mod names, each with
// its field name as its id; the glass blocks the mod hands out are stained glass.
package net.minecraft;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

/**
 * Creates every listed block once, when the class first loads: the fields marked Glass become
 * class_2506 stained glass and the rest plain blocks.
 */
public class class_2246 {
	public static final class_2248 field_10124 = new class_2248("field_10124", false);
	public static class_2248
			field_10382, field_10164, field_9987, field_10398, field_10034, field_10380, field_10443,
			field_16328, field_10603, field_10260, field_47336, field_10316, field_10027, field_10613,
			field_10205, field_10576, field_9983, field_10597, field_9980, field_10181, field_16334,
			field_16333, field_10336, field_10099, field_22092, field_22093, field_16541, field_22110,
			field_10340, field_28888, field_10115, field_10474, field_10508, field_27165, field_10445,
			field_9989, field_10056, field_10065, field_10416, field_10552, field_10219, field_28681,
			field_10566, field_10253, field_28685, field_10520, field_37576, field_10102, field_9979,
			field_10361, field_10292, field_10467, field_10534, field_10344, field_10518, field_10117,
			field_10483, field_10255, field_10460, field_10477, field_10491, field_27879, field_10295,
			field_10225, field_10384, field_10540, field_22423, field_10515, field_10266, field_23867,
			field_23866, field_9986, field_22120, field_10541, field_22113, field_22115, field_10092,
			field_10171, field_22122, field_10166, field_10114, field_22090, field_22091, field_29032,
			field_23869, field_23874, field_23873, field_23880, field_22109, field_10471, field_10462,
			field_10286, field_10505, field_10021, field_10528, field_10153, field_9978, field_10044,
			field_10437, field_27159, field_27160, field_10135, field_10006, field_10297, field_10174;
	@Glass
	public static class_2248
			field_10157, field_10073, field_9997, field_10049, field_10248, field_10060, field_10272,
			field_10227, field_10555, field_10357, field_9996, field_10271, field_10087, field_10399,
			field_10574;

	@Retention(RetentionPolicy.RUNTIME)
	@interface Glass {
	}

	static {
		try {
			for (Field field : class_2246.class.getFields()) {
				if (field.get(null) == null) {
					String id = field.getName();
					// Unlike the game's blocks, each of these has no tags and no block entity, so
					// only the id can set them apart.
					field.set(null, field.isAnnotationPresent(Glass.class) ? new class_2506(id) : new class_2248(id, false));
				}
			}
		} catch (IllegalAccessException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
}
