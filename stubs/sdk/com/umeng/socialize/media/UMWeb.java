/*
 * Stand-in for Umeng share's web-page share content (com.umeng.socialize.media.UMWeb); Umeng is served by no
 * registry. Nothing is shared here (see ShareAction), so the content is not kept.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
