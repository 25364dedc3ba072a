/*
 * Holds a level's name, its lesson list and its progress flags; a level is reachable once it is
 * unlocked or completed.
 */
package com.talvevio.model;

import java.util.ArrayList;

public class Level {
    public String name;
    public boolean unlocked;
    public boolean completed;
    public ArrayList lessons;

    public Level(String name, boolean isUnlocked, ArrayList lessons) {
        this.name = name;
        this.unlocked = isUnlocked;
        // Every new level starts not completed, so isAccessible equals isUnlocked until completed
        // is set.
        this.completed = false;
        this.lessons = lessons;
    }

    public boolean isAccessible() {
        return unlocked || completed;
    }
}
