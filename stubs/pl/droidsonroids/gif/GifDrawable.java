/*
 * Stand-in for android-gif-drawable's GifDrawable, whose decoder is native Android code that
 * can't load on the JVM: it shows the GIF's first frame, decoded by BitmapFactory.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Shows the first frame only; the library's drawable animates.
 */
public class GifDrawable extends BitmapDrawable {

    public GifDrawable(byte[] bytes) throws IOException {
        super(Resources.getSystem(), firstFrame(bytes));
    }

    private static Bitmap firstFrame(byte[] bytes) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null || !"image/gif".equals(options.outMimeType)) {
            throw new IOException("Not a GIF");
        }
        return bitmap;
    }
}
