// Stand-in for the Matisse picker library's mime types (Matisse is not served here).
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Only JPEG and PNG exist here; Matisse's enum also lists GIF, video and other types.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    public final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }
}
