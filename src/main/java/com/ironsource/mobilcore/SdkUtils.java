/*
 * Helpers for unpacking asset archives, decoding bitmaps and setting view backgrounds across
 * Android versions. loadBitmap tries a file under the app's files directory and falls back to
 * decodeBitmap, which tries a path and then Base64 data. unzip reports failure by returning false,
 * and decodeBitmap returns null for a null value or bad Base64. t returns its argument unchanged.
 */
package com.ironsource.mobilcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class SdkUtils {

    /**
     * Unzips the archive into the directory; false when it can't be read or an entry leaves the directory.
     */
    public static boolean unzip(String destDir, File zip) {
        try {
            // The canonical form resolves ".." and links, so the prefix check below compares real
            // paths.
            File dest = new File(destDir).getCanonicalFile();
            ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
            try {
                byte[] buf = new byte[4096];
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    File out = new File(dest, entry.getName()).getCanonicalFile();
                    // An entry must land strictly inside dest. A name like ../x resolves outside,
                    // and the whole unzip ends with false, while entries written before it stay on
                    // disk.
                    if (!out.getPath().startsWith(dest.getPath() + File.separator)) {
                        return false;
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    // Creates the parent folders for entries whose directories are not listed
                    // separately in the archive.
                    out.getParentFile().mkdirs();
                    FileOutputStream fos = new FileOutputStream(out);
                    int n;
                    // Reads until the end of the current entry; getNextEntry then moves to the
                    // next one.
                    while ((n = in.read(buf)) > 0) {
                        fos.write(buf, 0, n);
                    }
                    fos.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            SdkLog.log("unzip failed: " + e.getMessage(), 2);
            return false;
        }
    }

    /** dp to px. */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, plus 0.5 is 5.0, which casts
        // to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The bitmap a theme or icon names: a file under the files directory, else what decodeBitmap() reads.
     */
    public static Bitmap loadBitmap(Context context, String value) {
        File f = new File(context.getFilesDir(), value);
        // A relative name that exists under getFilesDir wins over every other reading.
        return f.isFile() ? BitmapFactory.decodeFile(f.getPath()) : decodeBitmap(value);
    }

    /**
     * The bitmap at a path (or file:// URL), else the Base64 data given; null when neither decodes.
     * A compiled nine-patch keeps its chunk.
     */
    public static Bitmap decodeBitmap(String value) {
        if (value == null) {
            return null;
        }
        String path = value.startsWith("file://") ? value.substring(7) : value;
        if (new File(path).isFile()) {
            return BitmapFactory.decodeFile(path);
        }
        try {
            // Everything after the first comma is decoded, so a data-URL header is dropped. With
            // no comma, indexOf returns -1 and the whole string is decoded.
            byte[] data = Base64.decode(value.substring(value.indexOf(',') + 1), Base64.DEFAULT);
            // BitmapFactory returns null when the bytes are not an image.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException on malformed input, which also gives
            // null.
            return null;
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /** The stored value as it is. */
    public static String t(String value) {
        return value;
    }
}
