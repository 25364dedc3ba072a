/*
 * Groups lessons. The list starts empty rather than null, so Course can addAll from it directly.
 */
package com.talvevio.model;

import java.util.ArrayList;
import java.util.List;

public class LessonUnit {
    public List lessons;

    public LessonUnit() {
        lessons = new ArrayList();
    }
}
