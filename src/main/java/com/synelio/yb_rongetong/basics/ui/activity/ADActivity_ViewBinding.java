/*
 * Butter Knife binder for ADActivity. It finds required views by id under a root view, casts them
 * into the activity's fields, and sends clicks on the image, the GIF view and the time area
 * through debouncing listeners to ADActivity.onClick. It keeps the three clickable views so that
 * unbind can detach their listeners. Unbind then nulls every bound field and throws if it is
 * called a second time.
 */
package com.synelio.yb_rongetong.basics.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class ADActivity_ViewBinding implements Unbinder {
    private ADActivity target;

    private View adImageViewRef;
    private View gifViewRef;
    private View adTimeAreaRef;

    @UiThread
    public ADActivity_ViewBinding(ADActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ADActivity_ViewBinding(final ADActivity target, View source) {
        this.target = target;

        View view;
        // The view variable catches the found view so the same instance is stored for unbinding
        // and given its listener.
        target.ADImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.ADImageView, "field 'ADImageView' and method 'onClick'"), R.id.ADImageView, "field 'ADImageView'", ImageView.class);
        adImageViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gifView = Utils.castView(view = Utils.findRequiredView(source, R.id.gifView, "field 'gifView' and method 'onClick'"), R.id.gifView, "field 'gifView'", GifImageView.class);
        gifViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ADTimeInfo = Utils.findRequiredViewAsType(source, R.id.ADTimeInfo, "field 'ADTimeInfo'", TextView.class);
        target.ADFlag = Utils.findRequiredViewAsType(source, R.id.ADFlag, "field 'ADFlag'", TextView.class);
        target.headPlaceHolder = Utils.findRequiredView(source, R.id.headPlaceHolder, "field 'headPlaceHolder'");
        // ADTimeArea is bound only for clicks, so it gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.ADTimeArea, "method 'onClick'");
        adTimeAreaRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ADActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the other fields makes any repeat call hit the exception above.
        this.target = null;

        target.ADImageView = null;
        target.gifView = null;
        target.ADTimeInfo = null;
        target.ADFlag = null;
        target.headPlaceHolder = null;

        adImageViewRef.setOnClickListener(null);
        adImageViewRef = null;
        gifViewRef.setOnClickListener(null);
        gifViewRef = null;
        adTimeAreaRef.setOnClickListener(null);
        adTimeAreaRef = null;
    }
}
