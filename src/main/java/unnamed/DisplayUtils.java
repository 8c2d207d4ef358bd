/*
 * Converts dp to pixels with a density shared by all instances.
 */
package unnamed;

import android.content.Context;

/**
 * The constructor keeps the display density for dpToPx.
 */
public final class DisplayUtils {
    static float density = 1f;

    public DisplayUtils(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5
        // = 5.
        return (int) (dp * density + 0.5f);
    }
}
