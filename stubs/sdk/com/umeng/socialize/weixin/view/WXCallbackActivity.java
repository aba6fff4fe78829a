/*
 * Stand-in for Umeng's WeChat callback page (com.umeng.socialize.weixin.view.WXCallbackActivity); Umeng is served by
 * no registry. With no WeChat sign-in or share going on here, it finishes as soon as it is created.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
