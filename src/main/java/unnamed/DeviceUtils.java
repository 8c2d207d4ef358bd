/*
 * Static helpers for requests. They resolve the app key and channel, report the platform SDK
 * level, and drop promoter items whose package is already listed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DeviceUtils {

    /** The request's app key, else the manifest's UMENG_APPKEY meta-data; the request may be null. */
    public static String getAppKey(Context context, PromoterRequest request) {
        // A non-empty request key wins, so the manifest is read only as a fallback.
        if (request != null && !StringUtils.isEmpty(request.appKey)) {
            return request.appKey;
        }
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object key = meta == null ? null : meta.get("UMENG_APPKEY");
            return key == null ? null : key.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getChannel(Context context) {
        // The override, when set, always wins over the default channel.
        return SdkConfig.overrideChannel != null ? SdkConfig.overrideChannel : SdkConfig.defaultChannel;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The incoming items whose package is not already listed. */
    public static List filterNewItems(List existing, List incoming) {
        // A null incoming list gives an empty list, but existing must not be null.
        List fresh = new ArrayList();
        if (incoming == null) {
            return fresh;
        }
        Set packages = new HashSet();
        for (Object o : existing) {
            packages.add(((PromoterItem) o).packageName);
        }
        for (Object o : incoming) {
            // Set.add is false for a package already seen, so duplicates inside incoming are
            // dropped too. For example, existing [a] with incoming [a, b, b] gives [b].
            if (packages.add(((PromoterItem) o).packageName)) {
                fresh.add(o);
            }
        }
        return fresh;
    }
}
