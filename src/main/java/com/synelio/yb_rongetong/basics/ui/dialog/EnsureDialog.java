/*
 * Builder-style wrapper around a Dialog with a title, a subtitle and two buttons. The constructor
 * creates the Dialog and reads the default display. builder() must run next, because it inflates
 * the layout and binds the views that every setter uses. Setters return this for chaining. Each
 * button runs the caller's listener and then dismisses the dialog. show() moves a lone subtitle
 * into the title slot. It skips showing when the context is a PageBaseActivity that is finishing
 * or destroyed.
 */
package com.synelio.yb_rongetong.basics.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synelio.repository.base.page.activity.PageBaseActivity;
import com.synelio.yb_rongetong.R;

/**
 * 自定义dialog
 */
public class EnsureDialog {
    private Context context;
    private Dialog dialog;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mTvSure;
    private TextView mTvCancel;
    private View view_center_line;

    /**
     * Read once in the constructor and used only to size the dialog width in builder().
     */
    private final Display display;
    private Window dialogWindow;


    public EnsureDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        dialogWindow = dialog.getWindow();

    }

    /**
     * Inflates the layout, binds the views and sets it as the dialog content. It then sizes the
     * container to 80% of the display width with a wrap-content height: a 1080 px wide display
     * gives 864 px. Any setter called before this would dereference unbound view fields.
     */
    public EnsureDialog builder() {
        // 获取Dialog布局
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_ensure_layout, null, false);

        // 获取自定义Dialog布局中的控件
        LinearLayout linear_dialog = view.findViewById(R.id.linear_dialog);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubTitle = view.findViewById(R.id.tv_sub_title);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        view_center_line = view.findViewById(R.id.view_center_line);
        // 定义Dialog布局和参数
        dialog.setContentView(view);

        // 调整dialog背景大小
        linear_dialog.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

        // Centre is only the default; setGravity can move the window afterwards.
        dialogWindow.setGravity(Gravity.CENTER);
        return this;
    }

    public EnsureDialog setGravity(int gravity) {
        dialogWindow.setGravity(gravity);
        return this;
    }

    public EnsureDialog setTitle(String title) {
        // An empty title hides the view but keeps its old text. show() looks at the title text,
        // not its visibility, when deciding whether to promote the subtitle.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public EnsureDialog setTitle(String title, int gravity) {
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            // The gravity is applied only when there is a title to show.
            mTvTitle.setGravity(gravity);
        }
        return this;
    }

    public EnsureDialog setSubTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            mTvSubTitle.setVisibility(View.GONE);
            // The text is also cleared so that show() sees an empty subtitle and does not promote
            // stale text into the title.
            mTvSubTitle.setText("");
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            // When a subtitle is present, the title text is pinned to the bottom of its view,
            // placing it against the subtitle below.
            mTvTitle.setGravity(Gravity.BOTTOM);
            mTvSubTitle.setText(text);
        }
        return this;
    }

    public EnsureDialog setSubTitle(String text, int gravity) {
        if (TextUtils.isEmpty(text)) {
            mTvSubTitle.setVisibility(View.GONE);
            mTvSubTitle.setText("");
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvTitle.setGravity(Gravity.BOTTOM);
            mTvSubTitle.setText(text);
            mTvSubTitle.setGravity(gravity);
        }
        return this;
    }

    public EnsureDialog setPositiveButton(String text,
                                          final View.OnClickListener listener) {
        mTvSure.setText(text);
        // The caller's listener runs before the dismiss, so it still sees the dialog open. A null
        // listener gives a button that only closes the dialog.
        mTvSure.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            dialog.dismiss();
        });
        return this;
    }

    public EnsureDialog setPositiveButton(String text, int color,
                                          final View.OnClickListener listener) {
        mTvSure.setText(text);
        mTvSure.setTextColor(color);
        mTvSure.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            dialog.dismiss();
        });
        return this;
    }

    public EnsureDialog setNegativeButton(String text,
                                          final View.OnClickListener listener) {
        mTvCancel.setText(text);
        mTvCancel.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            dialog.dismiss();
        });
        return this;
    }

    /**
     * The cancel button and the divider are hidden together, leaving the sure button alone with no
     * stray divider line.
     */
    public EnsureDialog setCancelVisble(boolean visible) {
        if (visible) {
            mTvCancel.setVisibility(View.VISIBLE);
            view_center_line.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            view_center_line.setVisibility(View.GONE);
        }
        return this;
    }

    public EnsureDialog setNegativeButton(String text, int color,
                                          final View.OnClickListener listener) {
        mTvCancel.setText(text);
        mTvCancel.setTextColor(color);
        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * One flag controls both cancelling with the back key and cancelling on a touch outside the
     * dialog.
     */
    public EnsureDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Guarded by isShowing, so a call while the dialog is hidden does nothing.
     */
    public EnsureDialog dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        return this;
    }

    public void show() {
        // Example: with title "" and subtitle "Saved", the title shows "Saved" and the subtitle
        // row is hidden. This leaves a single centred line instead of an empty title above the
        // text.
        if (!TextUtils.isEmpty(mTvSubTitle.getText().toString())) {
            if (TextUtils.isEmpty(mTvTitle.getText().toString())) {
                mTvTitle.setText(mTvSubTitle.getText());
                mTvTitle.setVisibility(View.VISIBLE);
                mTvSubTitle.setVisibility(View.GONE);
            }
        }
        try {
            // Showing a dialog on a finishing or destroyed activity is skipped. Other contexts are
            // shown without this check, and any exception from showing is printed and swallowed.
            if (context != null && context instanceof PageBaseActivity) {
                PageBaseActivity mContext = (PageBaseActivity) context;
                if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
                    return;
                } else {
                    showDialog();
                }
            } else {
                showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        // The isShowing check stops a second show() from showing the dialog again while it is
        // already up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public EnsureDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        return this;
    }
}
