/*
 * Static helpers for emptiness, an MD5 hex digest and two timestamps; both time formats use the
 * device's default time zone and locale and build a new formatter on each call.
 */
package unnamed;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Lower-case hex md5 of the UTF-8 bytes; null in, null out. */
    public static String md5(String s) {
        if (s == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                // Masking with 0xff turns a byte such as -1 into 255, so "%02x" prints "ff"; two
                // digits per byte give a 32-character result.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure here yields null, the same as a null input.
            return null;
        }
    }

    /** "date time", split on the space by PromoterRequest.buildParams. */
    public static String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String formatNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
