/*
 * Initializes the one-key login SDK and, once it reports status 1022, pre-fetches phone info,
 * recording each success as a stored flag. Both steps are asynchronous: the pre-fetch is started
 * only from inside the init callback.
 */
package com.synelio.yb_rongetong.basics.init;

import android.content.Context;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;

public class OneKeyInit implements IAppInit {

    @Override
    public void init(Context context) {
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // Only status 1022 sets the flag and starts the pre-fetch; nothing here writes
                // false, so other codes leave earlier flags as they were.
                if (code == 1022) {
                    AppSpecializedInfoStoreManager.setOneKeyStatus(true);
                    //预取号
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int num, String result) {
                            if (num == 1022) {
                                AppSpecializedInfoStoreManager.setOneKeyPhoneStatus(true);
                            }
                        }
                    });
                }

            }
        });
    }
}
