/*
 * Binds MyNew0606Fragment to its layout. Five display views are looked up, cast and stored in the
 * fragment's fields. Ten tappable views each get a debouncing listener that forwards to the
 * fragment's single onClick, which tells them apart by id. The tappable views are not stored on
 * the fragment; this binding keeps them only so unbind can detach their listeners, and a second
 * unbind call throws.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class MyNew0606Fragment_ViewBinding implements Unbinder {
    private MyNew0606Fragment target;
    /**
     * There is one field per click-only view, and each exists only so unbind can reach that view
     * and remove its listener.
     */
    private View ivSetView;
    private View llRealNameView;
    private View llSwView;
    private View llShareView;
    private View llMsgView;
    private View llFeedbackView;
    private View llClearView;
    private View llPolicyView;
    private View llScore01View;
    private View llScore02View;

    public MyNew0606Fragment_ViewBinding(final MyNew0606Fragment target, View source) {
        this.target = target;
        // headPlaceHolder is bound as a plain View with no cast, since the fragment only passes it
        // to the activity's mockStatusBar call.
        target.headPlaceHolder = Utils.findRequiredView(source, R.id.headPlaceHolder, "field 'headPlaceHolder'");
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_realName = Utils.findRequiredViewAsType(source, R.id.iv_realName, "field 'iv_realName'", ImageView.class);
        target.tv_realName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tv_realName'", TextView.class);
        target.tv_my_score = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tv_my_score'", TextView.class);
        // The description names only the method because iv_set has no fragment field. The lookup
        // still throws if the id is missing from source.
        View view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
        this.ivSetView = view;
        // Every listener passes the tapped view to target.onClick, which picks the action by view
        // id. Adding a tappable view therefore needs both a binding here and a case in that
        // switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views repeat the same lookup, store and listener steps, with only the id
        // changing.
        View view2 = Utils.findRequiredView(source, R.id.ll_realName, "method 'onClick'");
        this.llRealNameView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_sw, "method 'onClick'");
        this.llSwView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        this.llShareView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
        this.llMsgView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
        this.llFeedbackView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_clear, "method 'onClick'");
        this.llClearView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_policy, "method 'onClick'");
        this.llPolicyView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.ll_score_01, "method 'onClick'");
        this.llScore01View = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the tenth and last listener. onClick's switch needs a case for each of the ten
        // ids wired here, because a tap on any id without one reaches default and does nothing.
        View view10 = Utils.findRequiredView(source, R.id.ll_score_02, "method 'onClick'");
        this.llScore02View = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws rather than touching
        // references that are already cleared.
        MyNew0606Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.headPlaceHolder = null;
        target.tv_name = null;
        target.iv_realName = null;
        target.tv_realName = null;
        target.tv_my_score = null;
        // Each listener is removed before its reference is dropped, because after the null
        // assignment this binding can no longer reach the view.
        this.ivSetView.setOnClickListener(null);
        this.ivSetView = null;
        this.llRealNameView.setOnClickListener(null);
        this.llRealNameView = null;
        this.llSwView.setOnClickListener(null);
        this.llSwView = null;
        this.llShareView.setOnClickListener(null);
        this.llShareView = null;
        this.llMsgView.setOnClickListener(null);
        this.llMsgView = null;
        this.llFeedbackView.setOnClickListener(null);
        this.llFeedbackView = null;
        this.llClearView.setOnClickListener(null);
        this.llClearView = null;
        this.llPolicyView.setOnClickListener(null);
        this.llPolicyView = null;
        this.llScore01View.setOnClickListener(null);
        this.llScore01View = null;
        this.llScore02View.setOnClickListener(null);
        this.llScore02View = null;
    }
}
