/*
 * Supplies a fixed list of nine packed RGB colors, built afresh on each call and kept in the order
 * written.
 */
package com.talvevio.model;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

public class ColorPalette {
    public List getColors() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries; each
        // element is the int from Color.rgb, boxed as an Integer.
        return Arrays.asList(
                Color.rgb(0x8A, 0x2B, 0xE2),    // violet
                Color.rgb(0xF0, 0x00, 0xF0),    // magenta
                Color.rgb(0xFF, 0x7F, 0x00),    // orange
                Color.rgb(0xF0, 0x00, 0x00),    // red
                Color.rgb(0xF0, 0xF0, 0xF0),    // white
                Color.rgb(0x00, 0x00, 0xFF),    // blue
                Color.rgb(0xF0, 0xFF, 0x00),    // yellow
                Color.rgb(0x00, 0xF0, 0x00),    // green
                Color.rgb(0x00, 0xF0, 0xFF));   // cyan
    }
}
