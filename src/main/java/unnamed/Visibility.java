/*
 * Two-state enum for VISIBLE and HIDDEN, whose ordinals are 0 and 1 in declaration order.
 */
package unnamed;

public enum Visibility
{
    VISIBLE,
    HIDDEN;
}
