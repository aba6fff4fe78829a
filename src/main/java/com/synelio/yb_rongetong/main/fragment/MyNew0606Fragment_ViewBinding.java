package com.synelio.yb_rongetong.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

/**
 * Binds five display views of MyNew0606Fragment and wires ten clickable views to its single
 * onClick. unbind may run only once.
 */
public class MyNew0606Fragment_ViewBinding implements Unbinder {
    private MyNew0606Fragment target;
    private View view2131231118;
    private View view2131231208;
    private View view2131231215;
    private View view2131231214;
    private View view2131231205;
    private View view2131231190;
    private View view2131231186;
    private View view2131231206;
    private View view2131231209;
    private View view2131231210;

    public MyNew0606Fragment_ViewBinding(final MyNew0606Fragment target, View source) {
        this.target = target;
        // Kept as a plain View. The fragment only passes it to mockStatusBar.
        target.headPlaceHolder = Utils.findRequiredView(source, R.id.headPlaceHolder, "field 'headPlaceHolder'");
        // Every lookup throws if the layout lacks the id or the view has a different type.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_realName = Utils.findRequiredViewAsType(source, R.id.iv_realName, "field 'iv_realName'", ImageView.class);
        target.tv_realName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tv_realName'", TextView.class);
        target.tv_my_score = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tv_my_score'", TextView.class);
        // The click-only views get no field on the fragment. Each view is kept here solely so
        // unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
        this.view2131231118 = view;
        // All ten listeners call the same onClick, which dispatches on view id. A view added here
        // without a matching case there does nothing when clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_realName, "method 'onClick'");
        this.view2131231208 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_sw, "method 'onClick'");
        this.view2131231215 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        this.view2131231214 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
        this.view2131231205 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
        this.view2131231190 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_clear, "method 'onClick'");
        this.view2131231186 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_policy, "method 'onClick'");
        this.view2131231206 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.ll_score_01, "method 'onClick'");
        this.view2131231209 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.ll_score_02, "method 'onClick'");
        this.view2131231210 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyNew0606Fragment target = this.target;
        // Calling unbind twice throws instead of being ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fragment reference is dropped first, so even if a later step fails, the binding
        // already counts as cleared.
        this.target = null;
        target.headPlaceHolder = null;
        target.tv_name = null;
        target.iv_realName = null;
        target.tv_realName = null;
        target.tv_my_score = null;
        // Detaching the listeners stops the views holding the fragment through the anonymous
        // listener classes.
        this.view2131231118.setOnClickListener(null);
        this.view2131231118 = null;
        this.view2131231208.setOnClickListener(null);
        this.view2131231208 = null;
        this.view2131231215.setOnClickListener(null);
        this.view2131231215 = null;
        this.view2131231214.setOnClickListener(null);
        this.view2131231214 = null;
        this.view2131231205.setOnClickListener(null);
        this.view2131231205 = null;
        this.view2131231190.setOnClickListener(null);
        this.view2131231190 = null;
        this.view2131231186.setOnClickListener(null);
        this.view2131231186 = null;
        this.view2131231206.setOnClickListener(null);
        this.view2131231206 = null;
        this.view2131231209.setOnClickListener(null);
        this.view2131231209 = null;
        this.view2131231210.setOnClickListener(null);
        this.view2131231210 = null;
    }
}
