/*
 * Stand-in for the ShanYan one-key-login SDK's listener com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener; that SDK is served
 * by no registry. See OneKeyLoginManager for the codes the stand-in answers.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
