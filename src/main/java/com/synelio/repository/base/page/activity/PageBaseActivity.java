package com.synelio.repository.base.page.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.synelio.repository.base.page.manager.PageManager;
import com.synelio.yb_rongetong.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every page. onCreate builds the window synchronously, in this order: status bar and grey
 * mode, then the root = head container (status-bar placeholder when isMockStatusBar(), default
 * title bar lib_page_head unless isHiddenDefaultHead()) above onInitContentView(), then
 * setContentView, the default back button, ButterKnife.bind(this), the soft-keyboard listener
 * when asked for, and last onFinishBindView().
 */
public abstract class PageBaseActivity extends AppCompatActivity {

    /**
     * Set before super.onCreate: the window is drawn in grey (saturation 0).
     */
    protected boolean isWindowBeGray = false;

    private LinearLayout headContainer;
    private View statusBar;
    private Unbinder unbinder;
    private boolean softKeyboardShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageManager.getInstance().addActivity(this);
        setupStatusBar();
        if (isWindowBeGray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        headContainer = new LinearLayout(this);
        headContainer.setOrientation(LinearLayout.VERTICAL);
        headContainer.setBackground(getHeadContainerBackgroundDrawable());
        if (isMockStatusBar()) {
            statusBar = new View(this);
            headContainer.addView(statusBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        }
        if (!isHiddenDefaultHead()) {
            View head = LayoutInflater.from(this).inflate(R.layout.lib_page_head, headContainer, false);
            headContainer.addView(head);
        }
        root.addView(headContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup content = onInitContentView();
        if (content != null) {
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        setContentView(root);

        if (!isHiddenDefaultHead()) {
            headContainer.findViewById(R.id.pageBack).setOnClickListener(v -> finish());
        }
        unbinder = ButterKnife.bind(this);
        if (isNeedBuildSoftKeyboardListener()) {
            buildSoftKeyboardListener();
        }
        onFinishBindView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        PageManager.getInstance().removeActivity(this);
    }

    /**
     * The page content, created once inside onCreate before the window content is set.
     */
    protected abstract ViewGroup onInitContentView();

    /**
     * Runs last in onCreate, after the views are bound.
     */
    protected abstract void onFinishBindView();

    /**
     * True: no default title bar; the page brings its own head.
     */
    public boolean isHiddenDefaultHead() {
        return false;
    }

    /**
     * True: a status-bar-high placeholder tops the head container (see getStatusBar()). False: the
     * content starts under the transparent status bar.
     */
    protected boolean isMockStatusBar() {
        return true;
    }

    protected Drawable getHeadContainerBackgroundDrawable() {
        return new ColorDrawable(Color.WHITE);
    }

    protected void setHeadContainerBackgroundDrawable(Drawable drawable) {
        headContainer.setBackground(drawable);
    }

    /**
     * The status-bar placeholder, or null when isMockStatusBar() is false.
     */
    public View getStatusBar() {
        return statusBar;
    }

    /**
     * Gives the view the height of the status bar, so a page's own head starts below it.
     */
    public void mockStatusBar(View placeholder) {
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        params.height = getStatusBarHeight();
        placeholder.setLayoutParams(params);
    }

    protected ViewGroup inflateViewGroup(Context context, @LayoutRes int layoutRes) {
        return (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, null);
    }

    protected Intent getForwardIntent(Context context, Class<?> target) {
        return new Intent(context, target);
    }

    public void hiddenSoftKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        View view = focus != null ? focus : getWindow().getDecorView();
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(View view) {
        view.requestFocus();
        view.post(() -> {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * True: onSoftkeyboardChange is called whenever the soft keyboard appears or goes.
     */
    protected boolean isNeedBuildSoftKeyboardListener() {
        return false;
    }

    /**
     * @param height the keyboard height in px (0 when hidden)
     */
    protected void onSoftkeyboardChange(boolean toShow, View softKeyboardView, int height) {
    }

    private void buildSoftKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int rootHeight = decorView.getRootView().getHeight();
            int hiddenHeight = rootHeight - visible.bottom;
            boolean shown = hiddenHeight > rootHeight / 4;
            if (shown != softKeyboardShown) {
                softKeyboardShown = shown;
                onSoftkeyboardChange(shown, decorView, shown ? hiddenHeight : 0);
            }
        });
    }

    /**
     * A transparent status bar over the window, dark icons on the (white) head where supported.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
