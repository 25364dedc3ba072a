/*
 * Lists the three difficulty modes a player can pick and store from the main menu.
 */
package com.talvevio.model;

public enum Difficulty {
    EASY,
    NORMAL,
    FREESTYLE
}
