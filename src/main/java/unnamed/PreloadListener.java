package unnamed;

/**
 * Type of PreloadData.listener, which is only checked for null; nothing implements it.
 */
public interface PreloadListener {
}
