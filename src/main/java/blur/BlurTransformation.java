/*
 * Blur settings with the radius fixed at 25 and the sampling chosen by the caller; equality, hash
 * and disk cache key all derive from these two values.
 */
package blur;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class BlurTransformation extends BaseBlurTransformation {
    public final int radius;

    public final int sampling;

    @Override
    public final String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    public BlurTransformation() {
        // Default sampling is 1, so the blur runs at the full source size.
        this(1, 0);
    }

    public BlurTransformation(int sampling, int reserved) {
        radius = 25;
        this.sampling = sampling;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof BlurTransformation) {
            BlurTransformation blurTransformation = (BlurTransformation) other;
            return (blurTransformation.radius == radius) && (blurTransformation.sampling == sampling);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because it uses the same two fields. Radius 25 and sampling 1
        // give 25000 + 10 + 737513610 = 737538620.
        return (radius * 1000) + (sampling * 10) + 737513610;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
        // The digest input is a fixed prefix followed by radius and sampling as decimal text, so
        // radius 25 and sampling 1 append 251.
        digest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1" + radius + sampling).getBytes(Key.CHARSET));
    }
}
