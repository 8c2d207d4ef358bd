/*
 * Declaration order fixes the ordinals: MAIN_TEXT 0, SECONDARY_TEXT 1, BADGE_TEXT 2.
 */
package unnamed;

// The three texts of a widget row: title, second line and badge.
public enum TextStyle {
    MAIN_TEXT, SECONDARY_TEXT, BADGE_TEXT
}
