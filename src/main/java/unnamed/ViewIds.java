/*
 * Fixed integer constants named for label, icon and value views.
 */
package unnamed;

public final class ViewIds {
    public static final int labelId = 2131165206;
    public static final int iconId = 2131165203;
    public static final int valueId = 2131165200;
}
