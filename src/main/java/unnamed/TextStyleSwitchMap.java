/*
 * Builds, once at class load, a table indexed by TextStyle ordinal for a switch to use. Each
 * try/catch lets a missing constant leave its slot at 0 instead of failing class setup.
 */
package unnamed;

// Maps TextStyle constants to switch case indexes.
public final class TextStyleSwitchMap
{
    /**
     * Slots start at 0, which matches no case, so any style not set here falls to a switch's
     * default.
     */
    public static final int[] caseIndexes = new int[TextStyle.values().length];

    static
    {
        try
        {
            caseIndexes[TextStyle.MAIN_TEXT.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            caseIndexes[TextStyle.SECONDARY_TEXT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            caseIndexes[TextStyle.BADGE_TEXT.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
