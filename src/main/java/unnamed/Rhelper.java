/*
 * Wraps the shared ResourceResolver of the context's application; each short method forwards one
 * resource type's lookup, so an unknown name gives 0 here too.
 */
package unnamed;

import android.content.Context;

/**
 * The feedback screens' name for ResourceResolver: finds the app's resource ids by name.
 */
public final class Rhelper
{
    final ResourceResolver resolver;

    Rhelper(final Context context)
    {
        this.resolver = ResourceResolver.getInstance(context);
    }

    public static Rhelper of(final Context context)
    {
        // Makes a new wrapper on every call, but the resolver under it is shared.
        return new Rhelper(context);
    }

    public final int layout(final String name)
    {
        return this.resolver.getLayoutId(name);
    }

    public final int id(final String name)
    {
        return this.resolver.getId(name);
    }

    public final int string(final String name)
    {
        return this.resolver.getStringId(name);
    }

    public final int drawable(final String name)
    {
        return this.resolver.getDrawableId(name);
    }
}
