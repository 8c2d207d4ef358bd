/*
 * Holds one batch of preloaded ads and hands it out once. takePreloadData returns the list only
 * while status is EXIST, then clears it and copies its session id and page key into the request.
 */
package unnamed;

import java.util.List;

/**
 * 预加载广告数据。
 */
public class PreloadData {

	/** 预加载广告数据 */
	private List preloadList;
	/** 预加载状态 */
	public PreloadStatus status;

	public PromoterRequest request;
	/** 预加载回调 */
	private PreloadListener listener;

	private int pendingId;
	private String sessionId;
	private String pageKey;
	private boolean exhausted;
	private static final String TAG = PreloadData.class.getName();

	public final List takePreloadData() {

		// request must be non-null on every call, even when nothing is preloaded, because its time
		// is logged before status is checked.
		Logger.debug(TAG, request.requestTime + "  PreloadData use preload data.. ");
		if (status == PreloadStatus.EXIST) {

			List ret = preloadList;
			// Status is reset and the list dropped before returning, so a second call returns null
			// until status is set to EXIST again.
			status = PreloadStatus.UNEXIST;
			preloadList = null;
			if (pendingId != -1 && listener != null) {
				pendingId = -1;
			}

			Logger.debug(TAG, request.requestTime + "  EXIST preload data  " + ret.size());

			request.sessionId = this.sessionId;
			request.pageKey = this.pageKey;

			return ret;
		} else {
			return null;
		}
	}
}
