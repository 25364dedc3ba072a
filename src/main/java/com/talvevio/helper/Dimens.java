/*
 * Holds process-wide statics: screen size and density filled in by MainActivity (0 until then),
 * key suffixes and the category id map.
 */
package com.talvevio.helper;

import java.util.HashMap;

public class Dimens {

	public static boolean debugAnalytics = false;
	
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static float density = 0;
	
	public static final HashMap categoryIds;
	static {
		HashMap map = new CategoryIdMap();
		categoryIds = map;
	}
	
	public static String keySuffix = "1";
	public static String spareKey = "2";
	
}
