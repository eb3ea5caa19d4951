/*
 * Builds a lookup from Glide ImageHeaderParser.ImageType ordinals to 1, 2 and 3 for WEBP, WEBP_A
 * and ANIMATED_WEBP.
 */
package app.drabevex;

import com.bumptech.glide.load.ImageHeaderParser;

// Switch indices for the WebP image types.
public class WebpImageTypeMap {
    /**
     * Sized to the enum's constant count; types that are not mapped stay 0.
     */
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageHeaderParser.ImageType.values().length];

    static {
        // Each NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 without
        // stopping the others.
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
