/*
 * Callback receiving the view acted on and the kind of action.
 */
package unnamed;

import android.view.View;

public interface OnActionListener {
    void onAction(View view, ActionType type);
}
