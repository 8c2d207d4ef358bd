/*
 * Empty SliderWidget implementation that adds no members of its own.
 */
package unnamed;

public final class PlaceholderWidget implements SliderWidget {
}
