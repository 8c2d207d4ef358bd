/*
 * Static helpers that read the device, network, locale, location and package info that the shown
 * requests carry. Each permission-guarded reader checks hasPermission first and returns a default,
 * rather than throwing, when the permission is missing or the call fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device and app facts sent with requests; each one that needs a permission checks it first.
 */
public final class LocationUtil {

    /**
     * An unknown package throws in the package manager, which is caught and returned as false.
     */
    public static boolean isInstalled(String pkg, Context context) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getDeviceId(Context context) {
        String id = null;
        // The phone id is read only with READ_PHONE_STATE, and any failure leaves the id null.
        if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                id = null;
            }
        }
        // A null or empty phone id falls back to the secure settings ANDROID_ID.
        if (StringUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    public static String getMac(Context context) {
        if (!hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            // An empty string, not null, when the permission is missing or the lookup fails.
            return "";
        }
        try {
            return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /** Hours from UTC, e.g. 8 for Beijing. */
    public static int getTimezone(Context context) {
        // The raw offset ignores daylight saving, and integer division truncates toward zero.
        // UTC+5:30 gives 5 and UTC-3:30 gives -3.
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height first, so a 1080x1920 portrait screen gives "1920*1080".
        return dm.heightPixels + "*" + dm.widthPixels;
    }

    /** [0] access type (Wi-Fi, 2G/3G or Unknown), [1] the mobile subtype name. */
    public static String[] getAccessInfo(Context context) {
        // Both fields stay "Unknown" without the permission, with no network, or on any type other
        // than Wi-Fi or mobile.
        String[] info = {"Unknown", "Unknown"};
        if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return info;
        }
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI) {
            info[0] = "Wi-Fi";
        } else if (ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE) {
            info[0] = "2G/3G";
            // Only mobile networks fill in the subtype name.
            info[1] = ni.getSubtypeName();
        }
        return info;
    }

    public static String getCarrier(Context context) {
        // Unlike the other readers, this one checks no permission.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    /** The last known network or GPS fix, or null without a location permission or fix. */
    public static Location getLocation(Context context) {
        // Either the fine or the coarse permission is enough.
        if (!hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                && !hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // The network provider's fix is preferred. GPS is used only when the network provider
            // has none.
            return location != null ? location : lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getCpu() {
        return Build.CPU_ABI;
    }

    /** The package name: it also prefixes the broadcast action. */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo pi = packageInfo(context);
        // An empty string when the package info can't be read.
        return pi == null ? "" : pi.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo pi = packageInfo(context);
        return pi == null ? "" : String.valueOf(pi.versionCode);
    }

    public static String getAndroidVersion(Context context) {
        // The same SDK level as DeviceUtils.getSdkInt, but as a string.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static boolean isChineseOs(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // True for Chinese in any region, because only the language code is compared.
        return locale != null && "zh".equals(locale.getLanguage());
    }

    public static boolean hasPermission(Context context, String permission) {
        // Checks both the calling process and this app's own grant.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A connection that is still being set up counts as connected.
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Shared by the version readers. A lookup failure gives null.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
