package unnamed;

import android.content.Context;

/**
 * Finds the app's resource ids by name.
 */
public final class Rhelper
{
    final Context context;

    Rhelper(final Context context)
    {
        this.context = context;
    }

    public static Rhelper of(final Context context)
    {
        return new Rhelper(context);
    }

    final int find(final String name, final String type)
    {
        return this.context.getResources().getIdentifier(name, type, this.context.getPackageName());
    }

    public final int layout(final String name)
    {
        return find(name, "layout");
    }

    public final int id(final String name)
    {
        return find(name, "id");
    }

    public final int string(final String name)
    {
        return find(name, "string");
    }

    public final int drawable(final String name)
    {
        return find(name, "drawable");
    }
}
