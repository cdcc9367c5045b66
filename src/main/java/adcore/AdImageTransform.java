/*
 * A Glide bitmap transformation that centre-crops the decoded image to the target width and
 * height. Glide caches transformed results by key, so equals, hashCode and updateDiskCacheKey all
 * derive from one fixed ID. Any two instances therefore count as the same transformation and share
 * cache entries.
 */
package adcore;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops the full house-ad image to the size of its view.
 */
public class AdImageTransform extends BitmapTransformation {
    private static final String ID = "adcore.AdImageTransform";
    /**
     * Fixed UTF-8 bytes of ID, fed into the disk cache key digest.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * The context is not stored; cropping needs only the pool and the sizes that Glide passes to
     * transform.
     */
    public AdImageTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdImageTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
