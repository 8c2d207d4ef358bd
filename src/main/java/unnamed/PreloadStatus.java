package unnamed;

/**
 * 预加载状态。
 */
public enum PreloadStatus {
    /**
     * Means PreloadData.takePreloadData can still hand out its list.
     */
    EXIST, // 有预加载
    UNEXIST // 无预加载
}
