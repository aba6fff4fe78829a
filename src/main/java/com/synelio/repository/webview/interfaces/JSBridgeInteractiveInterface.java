package com.synelio.repository.webview.interfaces;

import android.widget.ImageView;
import android.widget.TextView;

import com.synelio.repository.base.page.activity.PageBaseActivity;

/**
 * The page that hosts a WebViewFragment: its title bar, the H5 page it shows and the activity
 * itself.
 */
public interface JSBridgeInteractiveInterface {

    TextView getPageTitle();

    TextView getPageRightTextButton1();

    ImageView getPageRightImageButton1();

    TextView getPageRightTextButton2();

    ImageView getPageRightImageButton2();

    String getCurrentH5Url();

    /** The text of the title bar. */
    String getCurrentH5Title();

    PageBaseActivity getAttachedActivity();
}
