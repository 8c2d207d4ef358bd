package unnamed;

/**
 * The listener an Ad is handed; AdWrapper passes it on to its controller unchanged.
 */
public interface AdListener {
}
