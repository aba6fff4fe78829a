package com.synelio.repository.webview.interfaces;

/**
 * Receives the STS token of the object storage (OSS) that a page asked for; handed to
 * WebViewFragment.getSTSTokenOfOSS, which keeps it until the token is known.
 */
public interface STSTokenOfOSSCallbackInterface {
}
