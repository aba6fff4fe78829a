/*
 * Hosts a web-page fragment inside an activity with its own title bar, and sends title-bar and
 * back-key actions to that fragment's web view. Static factories pack a title, URL and optional
 * raw-data flag into an Intent. onInitContentView reads them back, passes URL and flag to the
 * fragment in a Bundle, and adds it to fragmentContainer. onFinishBindView then fills the
 * title-bar view fields set by YBRETWebViewActivity_ViewBinding. A right-side button appears only
 * when the Intent carries an image URL or text, and opens a tool dialog whose clicked position
 * picks sharing through the UMeng library, reload or copying the current URL.
 */
package com.synelio.yb_rongetong.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.synelio.repository.base.page.activity.PageBaseActivity;
import com.synelio.repository.base.utils.ClipBoardUtil;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.repository.webview.interfaces.JSBridgeInteractiveInterface;
import com.synelio.repository.webview.jsbridge.BridgeWebView;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.entity.WebViewAttachedToolBean;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
     WebViewFragment的承载shell
 */
public class YBRETWebViewActivity extends YBRETBaseActivity implements JSBridgeInteractiveInterface
{
    /**
     * These view fields are package-private so YBRETWebViewActivity_ViewBinding can assign them,
     * and its unbind sets them back to null.
     */
    TextView pageTitle;
    ImageView pageLeftImageButton1;
    TextView pageRightTextButton1;
    ImageView pageRightImageButton1;
    TextView pageRightTextButton2;
    ImageView pageRightImageButton2;
    ImageView pageBack;
    FrameLayout fragmentContainer;

    /**
     * Both come from the launching Intent in onInitContentView, and title is what onFinishBindView
     * puts in pageTitle.
     */
    protected String url, title;
    /**
     * Created once in onInitContentView; back handling, reload, link copy and getCurrentH5Url all
     * dereference it, so they rely on content setup having already run.
     */
    protected YBRETWebViewFragment webViewFragment;

    /**
     * ISRAWDATA is not set here, so onInitContentView reads it with its default of false.
     */
    public static Intent getOpenYBRETWebViewActivityIntent(Context context, String title, String url)
    {
        Intent intent = new Intent(context, YBRETWebViewActivity.class);
        intent.putExtra(RETConstants.ORIGINALTITLE, title);
        intent.putExtra(RETConstants.ORIGINALURL, url);

        return intent;
    }

    /**
     * Same extras aimed at a caller-chosen class; they are only read back if cla is this activity
     * or a subclass that keeps onInitContentView.
     */
    public static Intent getOpenYBRETWebViewActivityIntent(Context context, Class cla, String title, String url)
    {
        Intent intent = new Intent(context, cla);
        intent.putExtra(RETConstants.ORIGINALTITLE, title);
        intent.putExtra(RETConstants.ORIGINALURL, url);

        return intent;
    }

    /**
     * Same as the first factory but with ISRAWDATA true, which onInitContentView forwards
     * unchanged to the fragment.
     */
    public static Intent getOpenYBRETWebViewActivityRawDataIntent(Context context, String title, String url)
    {
        Intent intent = new Intent(context, YBRETWebViewActivity.class);
        intent.putExtra(RETConstants.ORIGINALTITLE, title);
        intent.putExtra(RETConstants.ORIGINALURL, url);
        intent.putExtra(RETConstants.ISRAWDATA, true);

        return intent;
    }

    public static Intent getOpenYBRETWebViewActivityRawDataIntent(Context context, Class cla, String title, String url)
    {
        Intent intent = new Intent(context, cla);
        intent.putExtra(RETConstants.ORIGINALTITLE, title);
        intent.putExtra(RETConstants.ORIGINALURL, url);
        intent.putExtra(RETConstants.ISRAWDATA, true);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 解决软键盘弹出不提示高度问题
        KeyboardUtils.fixAndroidBug5497(this);
        // 解决退出页面键盘泄露的问题
        KeyboardUtils.fixSoftInputLeaks(this);
    }

    @Override
    protected void onSoftkeyboardChange(boolean toShow, View softKeyboardView, int height)
    {
        super.onSoftkeyboardChange(toShow, softKeyboardView, height);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        // Hides the keyboard each time the window loses focus, such as when the tool dialog opens
        // over the page.
        if (!hasFocus)
        {
            hiddenSoftKeyboard();
        }
    }

    @Override
    protected ViewGroup onInitContentView()
    {
        ViewGroup contentView = inflateViewGroup(this, R.layout.activity_nbpiwebviewlayout);

        url = getIntent().getStringExtra(RETConstants.ORIGINALURL);
        title = getIntent().getStringExtra(RETConstants.ORIGINALTITLE);
        // A missing extra counts as false, which is the case for the intents built by the two
        // plain factories above.
        boolean showRawData = getIntent().getBooleanExtra(RETConstants.ISRAWDATA, false);

        Bundle args = new Bundle();
        args.putString(RETConstants.ORIGINALURL, url);
        args.putBoolean(RETConstants.ISRAWDATA, showRawData);

        // Overridable hook, so a subclass can attach a different fragment that receives the same
        // args.
        webViewFragment = createAttachedFragment(args);

        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of this transaction not being part of any saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, webViewFragment).commitAllowingStateLoss();

        return contentView;
    }

    private void initWeb()
    {
        WebSettings settings = webViewFragment.getWebView().getSettings();
        // Appends to the existing user agent instead of replacing it, so the WebView's default
        // identification stays in the string.
        settings.setUserAgentString(settings.getUserAgentString() + ";RongETong");
    }

    protected YBRETWebViewFragment createAttachedFragment(Bundle args)
    {
        // Passes this activity, which implements JSBridgeInteractiveInterface and exposes its
        // title-bar views and current URL and title through the getters further down.
        return YBRETWebViewFragment.createInstance(args, YBRETWebViewFragment.class, this);
    }

    @Override
    protected void onFinishBindView()
    {
        pageTitle.setText(title);
        pageLeftImageButton1.setVisibility(View.VISIBLE);
        // This left button shows a close icon; onClickWithPageBackButton finishes on it without
        // walking the web history.
        pageLeftImageButton1.setImageResource(R.drawable.page_close_black);
        setHeadRightButtonStyle();
    }

    public void setHeadRightButtonStyle()
    {
        // The image URL wins over text: with both extras set, only the image button is loaded and
        // wired; with neither set, no right button gets a listener.
        String shareImageUrl = getIntent().getStringExtra(RETConstants.HEADRIGHTIMAGEURL);
        String rightBtnStr = getIntent().getStringExtra(RETConstants.HEADRIGHTTEXT);

        if (!TextUtils.isEmpty(shareImageUrl))
        {
            Glide.with(this).load(shareImageUrl).dontAnimate().into(pageRightImageButton1);
            pageRightImageButton1.setVisibility(View.VISIBLE);
            pageRightImageButton1.setOnClickListener(getDefaultRightButtonOnClickListener());
        }
        else if (!TextUtils.isEmpty(rightBtnStr))
        {
            pageRightTextButton1.setText(rightBtnStr);
            pageRightTextButton1.setOnClickListener(getDefaultRightButtonOnClickListener());
        }
    }

    private View.OnClickListener getDefaultRightButtonOnClickListener()
    {
        return v ->
        {
            // LinkedHashMap keeps insertion order, so list positions 0 to 4 line up with the cases
            // in onWebViewAttachedToolsClick; reordering these puts calls must reorder those cases
            // too.
            LinkedHashMap<Integer, String> labelResourceMap = new LinkedHashMap<>();
            labelResourceMap.put(R.drawable.webview_attachtool_qq, "分享到QQ");
            labelResourceMap.put(R.drawable.webview_attachtool_wetchat, "分享到微信");
            labelResourceMap.put(R.drawable.webview_attachtool_wetchatcircle, "分享到朋友圈");
            labelResourceMap.put(R.drawable.webview_attachtool_refresh, "刷新");
            labelResourceMap.put(R.drawable.webview_attachtool_copylink, "复制链接");

            List<WebViewAttachedToolBean> wrapBeanList = new ArrayList<>();
            for (Map.Entry<Integer, String> entry : labelResourceMap.entrySet())
            {
                WebViewAttachedToolBean wrapBean = new WebViewAttachedToolBean();
                wrapBean.imageResourceId = entry.getKey();
                wrapBean.label = entry.getValue();
                wrapBeanList.add(wrapBean);
            }

            DialogsHelper.showWebViewAttachedToolsDialog(YBRETWebViewActivity.this, wrapBeanList, toolView ->
            {
                // The clicked view's tag is cast to Integer and taken as its position in
                // wrapBeanList; a view without an Integer tag would throw here.
                onWebViewAttachedToolsClick((Integer) toolView.getTag());
            });
        };

    }

    /**
     * Position 0 is QQ, 1 WeChat, 2 WeChat Moments, 3 reload and 4 copy link; any other value does
     * nothing.
     */
    public void onWebViewAttachedToolsClick(int serialNumberInList)
    {
        switch (serialNumberInList)
        {
            case 0:
                triggerShare("QQ");
                break;
            case 1:
                triggerShare("WEIXIN");
                break;
            case 2:
                triggerShare("WEIXIN_CIRCLE");
                break;
            case 3:
                webViewFragment.reload();
                break;
            case 4:
                ClipBoardUtil.setClipBoardTextContent(this, webViewFragment.getCurrentUrl());
                ToastUtil.showToast(this, "链接已复制到剪切板");
                break;
        }
    }

    public void triggerShare(String platform)
    {
        // Each share field is optional, and the steps below replace an empty value with a
        // fallback.
        String shareLink = getIntent().getStringExtra(RETConstants.SHAREURL);
        String shareIconUrl = getIntent().getStringExtra(RETConstants.SHAREIMAGEURL);
        String shareTitle = getIntent().getStringExtra(RETConstants.SHARETITLE);
        String shareSubTitle = getIntent().getStringExtra(RETConstants.SHAREDESC);

        SHARE_MEDIA shareMedia;
        // Matching ignores case, and a platform string outside these three leaves shareMedia null.
        if ("WEIXIN".equalsIgnoreCase(platform))
        {
            shareMedia = SHARE_MEDIA.WEIXIN;
        }
        else if ("WEIXIN_CIRCLE".equalsIgnoreCase(platform))
        {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        else if ("QQ".equalsIgnoreCase(platform))
        {
            shareMedia = SHARE_MEDIA.QQ;
        }
        else
        {
            shareMedia = null;
        }

        // For example, with no SHAREURL or SHARETITLE extras, the page the fragment shows right
        // now is shared, titled with the current pageTitle text.
        UMWeb shareTarget = new UMWeb(TextUtils.isEmpty(shareLink) ? getCurrentH5Url() : shareLink);
        shareTarget.setTitle(TextUtils.isEmpty(shareTitle) ? getCurrentH5Title() : shareTitle);
        shareTarget.setDescription(TextUtils.isEmpty(shareSubTitle) ? "" : shareSubTitle);
        // Falls back to the bundled sharelogo image when no icon URL was given.
        shareTarget.setThumb(TextUtils.isEmpty(shareIconUrl) ? new UMImage(this, R.mipmap.sharelogo) : new UMImage(this, shareIconUrl));

        new ShareAction(this)
                .withMedia(shareTarget)
                .setPlatform(shareMedia)
                .setCallback(null)
                .share();
    }

    /**
     * pageBack steps back through web history and finishes only when none is left, while
     * pageLeftImageButton1 always closes.
     */
    public void onClickWithPageBackButton(View v)
    {
        switch (v.getId())
        {
            case R.id.pageBack:
                BridgeWebView webView = webViewFragment.getWebView();

                if (webView.canGoBack())
                {
                    webView.goBack();
                }
                else
                {
                    finish();
                }
                break;
            case R.id.pageLeftImageButton1:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Mirrors the pageBack button, so the system back key also walks web history before
        // leaving.
        BridgeWebView webView = webViewFragment.getWebView();

        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public TextView getPageTitle()
    {
        return pageTitle;
    }

    @Override
    public TextView getPageRightTextButton1()
    {
        return pageRightTextButton1;
    }

    @Override
    public ImageView getPageRightImageButton1()
    {
        return pageRightImageButton1;
    }

    @Override
    public TextView getPageRightTextButton2()
    {
        return pageRightTextButton2;
    }

    @Override
    public ImageView getPageRightImageButton2()
    {
        return pageRightImageButton2;
    }

    @Override
    public String getCurrentH5Url()
    {
        return webViewFragment.getCurrentUrl();
    }

    @Override
    public String getCurrentH5Title()
    {
        // Reads the title bar's text as it is now, so any change made through getPageTitle is what
        // gets shared.
        return pageTitle.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results to UMShareAPI so the share library gets the outcome from the
        // third-party app it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public PageBaseActivity getAttachedActivity()
    {
        return this;
    }

    @Override
    protected boolean isNeedBuildSoftKeyboardListener()
    {
        // Returning true asks the base class for a soft-keyboard listener; onSoftkeyboardChange
        // above only defers to super.
        return true;
    }
}
