package unnamed;

// Maps TextStyle constants to switch case indexes.
public final class TextStyleSwitchMap
{
    public static final int[] $SwitchMap$unnamed$TextStyle = new int[TextStyle.values().length];

    /**
     * Each entry has its own try, so a constant missing from TextStyle at runtime leaves its slot
     * 0 instead of failing class init.
     */
    static
    {
        try
        {
            $SwitchMap$unnamed$TextStyle[TextStyle.MAIN_TEXT.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$TextStyle[TextStyle.SECONDARY_TEXT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$TextStyle[TextStyle.BADGE_TEXT.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
