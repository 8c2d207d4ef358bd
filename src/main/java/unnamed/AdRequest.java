package unnamed;

/**
 * The request an Ad loads; AdWrapper passes it on to its controller unchanged.
 */
public final class AdRequest {
}
