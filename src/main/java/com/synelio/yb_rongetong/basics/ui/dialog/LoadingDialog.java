/*
 * Dialog subclass that shows a loading layout on a transparent window with no title bar and an
 * optional message line. Touches outside do not dismiss it, while the back key keeps the Dialog
 * default.
 */
package com.synelio.yb_rongetong.basics.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.synelio.yb_rongetong.R;

/**
 * Loading Dialog
 */

public class LoadingDialog extends Dialog {
    private TextView tv_text;

    public LoadingDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This request must come before setContentView; Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog_new);
        tv_text = findViewById(R.id.tv_text);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setMessage(String message) {
        // A null or empty message hides the text line and clears it, so only the loading indicator
        // shows. The method returns this so that show() can follow on the same expression.
        if (TextUtils.isEmpty(message)) {
            tv_text.setVisibility(View.GONE);
            tv_text.setText("");
        } else {
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(message);
        }
        return this;
    }

}
