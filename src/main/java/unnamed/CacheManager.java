package unnamed;

/**
 * Type of a NativeAdManager field that nothing assigns or reads.
 */
public final class CacheManager {
}
