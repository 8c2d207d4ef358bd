/*
 * Only stores the context it is given, in a package-visible, mutable field.
 */
package unnamed;

import android.content.Context;

// The context the slider's widgets are built with (SliderManager.applyConfig picks the class).
final class WidgetFactory {
    Context context;

    WidgetFactory(Context context) {
        this.context = context;
    }
}
