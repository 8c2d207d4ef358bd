/*
 * Exposes one fixed integer constant named for a main layout.
 */
package unnamed;

public final class LayoutIds {
	public static final int mainLayout = 2130903046;
}
