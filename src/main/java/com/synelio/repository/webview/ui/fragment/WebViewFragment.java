package com.synelio.repository.webview.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synelio.repository.webview.interfaces.JSBridgeInteractiveInterface;
import com.synelio.repository.webview.interfaces.STSTokenOfOSSCallbackInterface;
import com.synelio.repository.webview.jsapi.InnerRegisterHandler;
import com.synelio.repository.webview.jsbridge.BridgeWebView;

/**
 * Shows one H5 page in a {@link BridgeWebView}. Its arguments hold the page under "originalUrl"
 * (a URL, or the HTML itself when "isRawData" is true). The built-in JS handlers are registered
 * first, then the subclass's {@link #initRegisterHandler(BridgeWebView)}, then the page loads.
 */
public abstract class WebViewFragment extends Fragment {

    public static final String ORIGINALURL = "originalUrl";
    public static final String ISRAWDATA = "isRawData";

    private BridgeWebView webView;
    private String originalUrl;
    private boolean isRawData;

    /**
     * A new {@code fragmentClass} (it needs a public no-argument constructor) with {@code args} as
     * its arguments, for the page {@code host}; the fragment does not keep it (it reaches its page
     * through getActivity()).
     */
    public static <T extends WebViewFragment> T createInstance(Bundle args, Class<T> fragmentClass, JSBridgeInteractiveInterface host) {
        T fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + fragmentClass.getName(), e);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originalUrl = getArguments().getString(ORIGINALURL);
        isRawData = getArguments().getBoolean(ISRAWDATA, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new BridgeWebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        InnerRegisterHandler.registerHandlers(webView, this);
        initRegisterHandler(webView);
        if (isRawData) {
            webView.loadDataWithBaseURL(null, originalUrl == null ? "" : originalUrl, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(originalUrl)) {
            webView.loadUrl(originalUrl);
        }
        return webView;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Registers the page's own JS handlers; a name here replaces a built-in one.
     */
    protected abstract void initRegisterHandler(BridgeWebView webView);

    /**
     * Takes the callback that is to receive an STS token of the object storage (OSS).
     */
    public abstract void getSTSTokenOfOSS(String tokenKey, STSTokenOfOSSCallbackInterface callback);

    public BridgeWebView getWebView() {
        return webView;
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * The address shown now; before anything has loaded, the address from the arguments (empty in
     * raw mode).
     */
    public String getCurrentUrl() {
        String url = webView == null ? null : webView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return isRawData || originalUrl == null ? "" : originalUrl;
    }
}
