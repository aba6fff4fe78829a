package com.synelio.repository.webview.interfaces;

/**
 * Receives an STS token of the object storage (OSS); handed to WebViewFragment.getSTSTokenOfOSS.
 */
public interface STSTokenOfOSSCallbackInterface {
}
