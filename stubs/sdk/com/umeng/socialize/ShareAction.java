/*
 * Stand-in for Umeng share's com.umeng.socialize.ShareAction (Umeng is served by no registry). There is no QQ or
 * WeChat client to share to: share() does nothing and no callback is made.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        return this;
    }

    public void share() {
    }
}
