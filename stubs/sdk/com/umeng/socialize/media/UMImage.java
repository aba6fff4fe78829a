/*
 * Stand-in for Umeng share's image content (com.umeng.socialize.media.UMImage); Umeng is served by no registry.
 * Nothing is shared here (see ShareAction), so the image is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
