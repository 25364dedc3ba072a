/*
 * Stand-in for the analytics client's screen-view hit builder.
 */
package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

public class c {

    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("type", "screenview");
        return hit;
    }
}
