/*
 * Reads share and analytics keys from the manifest meta-data, then hands them to the WeChat and QQ
 * share config and to Umeng initialization. Lookup failures are only logged, so setup continues
 * with whatever values were read.
 */
package com.synelio.yb_rongetong.basics.init;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * 分享
 */

public class UMInit implements IAppInit {
    @Override
    public void init(Context context) {
        // These defaults remain when a lookup fails: null keys and a QQ app ID of 0.
        String qqKey=null,wxId=null,wxKey=null,umengKey=null;
        int qqAppId = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info!=null){
                // If metaData is null the first getString throws and is caught here; keys read
                // before a failure keep their values.
                try {
                    Bundle meta=info.metaData;
                    //微信分享
                    wxId=meta.getString("WX_APP_ID");
                    wxKey=meta.getString("WX_APP_SECRET");
                    //QQ分享
                    qqAppId=meta.getInt("QQ_APP_ID");
                    qqKey=meta.getString("QQ_APP_KEY");
                    //Umeng Push
                    umengKey=meta.getString("UMENG_MESSAGE_SECRET");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        Tencent.setIsPermissionGranted(true);
        // 微信
        PlatformConfig.setWeixin(wxId, wxKey);
        // QQ
        PlatformConfig.setQQZone(String.valueOf(qqAppId), qqKey);

        //友盟初始化
        UMConfigure.init(context,UMConfigure.DEVICE_TYPE_PHONE,umengKey);
        UMShareAPI.get(context);
    }
}
