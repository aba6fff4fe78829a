/*
 * Stand-in for the ShanYan one-key-login SDK's click callback for custom views
 * (com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface); that SDK is served by no registry.
 */
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {

    void onClick(Context context, View view);
}
