/*
 * Binds MyNew0605Fragment to its inflated layout. The constructor looks up each required view in
 * the source tree, casts it to the declared widget type and stores it in the fragment's field. It
 * also wires the settings and login_userinfo views to the fragment's onClick through debouncing
 * listeners. unbind reverses this by nulling the fragment's fields and detaching both listeners,
 * and it may run only once per binding because a second call throws.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class MyNew0605Fragment_ViewBinding implements Unbinder {
    private MyNew0605Fragment target;
    /**
     * Both clickable views are also held here, apart from the fragment's fields, so unbind can
     * still reach them to remove their listeners after those fields are nulled.
     */
    private View settingsView;
    private View loginUserinfoView;

    public MyNew0605Fragment_ViewBinding(final MyNew0605Fragment target, View source) {
        this.target = target;
        // findRequiredView throws an IllegalStateException that quotes this description string if
        // the id is absent from source, so a layout missing a bound view fails at bind time rather
        // than later through a null field.
        View view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onClick'");
        target.settings = Utils.castView(view, R.id.settings, "field 'settings'", LinearLayout.class);
        this.settingsView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a rapid
        // double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These fields take no listener, so the combined find-and-cast helper is enough and this
        // binding keeps no reference to the view.
        target.mimeAdImageViewArea = Utils.findRequiredViewAsType(source, R.id.mimeAdImageViewArea, "field 'mimeAdImageViewArea'", LinearLayout.class);
        target.mimeAdImageView = Utils.findRequiredViewAsType(source, R.id.mimeAdImageView, "field 'mimeAdImageView'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.login_userinfo, "field 'login_userinfo' and method 'onClick'");
        target.login_userinfo = Utils.castView(view2, R.id.login_userinfo, "field 'login_userinfo'", RelativeLayout.class);
        this.loginUserinfoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img_usericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'img_usericon'", ImageView.class);
        target.login_nickname = Utils.findRequiredViewAsType(source, R.id.login_nickname, "field 'login_nickname'", TextView.class);
        target.login_realnamestate = Utils.findRequiredViewAsType(source, R.id.login_realnamestate, "field 'login_realnamestate'", TextView.class);
        target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
        target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", ListView.class);
        target.listView3 = Utils.findRequiredViewAsType(source, R.id.listView3, "field 'listView3'", ListView.class);
        target.listView4 = Utils.findRequiredViewAsType(source, R.id.listView4, "field 'listView4'", ListView.class);
    }

    @Override
    public void unbind() {
        // A null target marks a binding that is already unbound, so a second unbind throws here
        // before it can touch cleared references.
        MyNew0605Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.settings = null;
        target.mimeAdImageViewArea = null;
        target.mimeAdImageView = null;
        target.login_userinfo = null;
        target.img_usericon = null;
        target.login_nickname = null;
        target.login_realnamestate = null;
        target.listView1 = null;
        target.listView2 = null;
        target.listView3 = null;
        target.listView4 = null;
        this.settingsView.setOnClickListener(null);
        this.settingsView = null;
        this.loginUserinfoView.setOnClickListener(null);
        this.loginUserinfoView = null;
    }
}
