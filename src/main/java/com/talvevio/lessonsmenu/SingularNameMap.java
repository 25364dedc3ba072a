/*
 * Singular category names for the purchase offer text, keyed by product id.
 */
package com.talvevio.lessonsmenu;

import java.util.HashMap;

final class SingularNameMap extends HashMap {

	SingularNameMap() {
		super();

		put("tamil.consonants", "consonant");
	}
}
