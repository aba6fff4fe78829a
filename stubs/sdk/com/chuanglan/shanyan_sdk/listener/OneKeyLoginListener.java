/*
 * Stand-in for the ShanYan one-key-login SDK's listener com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener; that SDK is served
 * by no registry. See OneKeyLoginManager for the codes the stand-in answers.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
