/*
 * Entry point that keeps an ad request and, on loadInto, passes it with layout type 8 to a
 * ListContainerController. That controller builds the ad views inside the given ViewGroup or
 * ListView.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

public class NativeAdManager {

    private String tag = NativeAdManager.class.getName();

    Context context;

    private PromoterRequest adParams;

    AdMaterial adMaterial = null;

    /**
     * 广告加载器
     */
    AdLoader adLoader = null;

    /**
     * 缓存管理器
     */
    private CacheManager cacheManager = null;

    /**
     * 广告预加载延时状态
     */
    private DelayState delayState = null;

    private ViewConfig viewConfig = null;

    public NativeAdManager(Context context, PromoterRequest adParams) {
        this.context = context;

        // A missing request is replaced by a fresh PromoterRequest, so the field writes below and
        // in loadInto always have a target.
        if (null == adParams) {
            adParams = new PromoterRequest();
        }
        this.adParams = adParams;
        // Type 7 applies until loadInto overwrites it with 8.
        this.adParams.layoutType = 7;
    }

    public final void loadInto(ViewGroup viewGroup, ListView listView) {
        adParams.layoutType = 8;
        new ListContainerController(context, viewGroup, listView, this.adParams, viewConfig);
    }
}
