/*
 * Describes a course with letter names and a list of units. It can flatten the lessons of all
 * units into one cached list.
 */
package com.talvevio.model;

import java.util.ArrayList;
import java.util.List;

public class Course {
    public String id;
    public String title;
    public String previousLetter;
    public String nextLetter;
    public List units;

    private List lessonCache;

    public Course() {
        units = new ArrayList();
    }

    /**
     * The first call joins every unit's lessons in unit order; for example, units with 3 and 2
     * lessons give 5. Later calls return the same list, so changes to units made afterwards do not
     * show.
     */
    public List getAllLessons() {
        if (lessonCache == null) {
            lessonCache = new ArrayList();
            for (LessonUnit unit : (List<LessonUnit>) units) {
                lessonCache.addAll(unit.lessons);
            }
        }
        return lessonCache;
    }
}
