/*
 * Keeps a theme image's type and value strings from JSON and turns them into a Drawable on demand.
 * Each createDrawable call builds a new Drawable. The type chooses between a bitmap, a repeating
 * tiled bitmap, a nine-patch or a solid color, and any other type yields null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import com.ironsource.mobilcore.SdkUtils;
import com.ironsource.mobilcore.NinePatchChunk;

import org.json.JSONObject;

public final class ThemeDrawable {
    private String value;
    private String type;

    /**
     * With a null object both strings stay null. createDrawable checks value first, so it then
     * returns null without reading type.
     */
    public ThemeDrawable(JSONObject themeImageJson) {
        if (themeImageJson != null) {
            this.type = themeImageJson.optString("type", "");
            this.value = themeImageJson.optString("value", "");
        }
    }

    public final Drawable createDrawable(Context context) {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(this.value)) {
            if (this.type.equals("image")) {
                Bitmap bitmap = SdkUtils.loadBitmap(context, this.value);
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            } else if (this.type.equals("tile")) {
                if (!TextUtils.isEmpty(this.value)) {
                    Bitmap bitmap = SdkUtils.loadBitmap(context, this.value);
                    BitmapDrawable result = new BitmapDrawable(context.getResources(), bitmap);
                    // Repeating on both axes makes the bitmap fill the view as a tile instead of
                    // being stretched.
                    result.setTileModeX(Shader.TileMode.REPEAT);
                    result.setTileModeY(Shader.TileMode.REPEAT);
                    drawable = result;
                }
            } else if (this.type.equals("9patch")) {
                Bitmap bitmap = SdkUtils.decodeBitmap(this.value);
                byte[] data = bitmap.getNinePatchChunk();
                // Only a bitmap carrying a valid nine-patch chunk becomes a NinePatchDrawable,
                // with padding from the parsed chunk; otherwise the result stays null.
                if (NinePatch.isNinePatchChunk(data)) {
                    NinePatchChunk chunk = NinePatchChunk.parse(data);
                    System.gc();
                    if (data != null) {
                        drawable = new NinePatchDrawable(bitmap, data, chunk.padding, null);
                    }
                }
            } else if (this.type.equals("color")) {
                drawable = new ColorDrawable(Color.parseColor(this.value));
            }
        }
        return drawable;
    }
}
