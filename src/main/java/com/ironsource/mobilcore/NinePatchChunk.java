/*
 * Reads the padding rectangle out of a serialized nine-patch chunk, using absolute reads from a
 * buffer in native byte order.
 */
package com.ironsource.mobilcore;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A serialized nine-patch chunk: 4 count bytes, two 4-byte offsets, then the padding as
 * left, right, top, bottom ints in native byte order.
 */
public final class NinePatchChunk {
    public Rect padding = new Rect();

    public static NinePatchChunk parse(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        NinePatchChunk result = new NinePatchChunk();
        // Rect.set takes left, top, right, bottom, so the ints at offsets 12, 20, 16 and 24 are
        // passed in that order. A chunk shorter than 28 bytes throws IndexOutOfBoundsException.
        result.padding.set(buffer.getInt(12), buffer.getInt(20), buffer.getInt(16), buffer.getInt(24));
        return result;
    }
}
