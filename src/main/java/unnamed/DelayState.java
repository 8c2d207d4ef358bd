/*
 * Holds an ad preload delay flag, its timeout and start time, and renders all three as text in
 * toString.
 */
package unnamed;

/**
 * 广告预加载延时状态
 * 
 */
public final class DelayState {

    private long timeout;

    /**
     * 是否处于延时状态
     */
    private boolean isDelay;

    /**
     * 开始时间
     */
    private long startTime;

    @Override
    public final String toString() {
        return "isDelay=" + isDelay + "  timeout=" + timeout + " startTime=" + startTime;
    }
}
