/*
 * Finds the activity's title-bar and container views by id in a given root, assigns them to its
 * fields, and wires the back and close buttons to onClickWithPageBackButton. The constructor must
 * run before onFinishBindView uses those fields, and unbind undoes every assignment and listener
 * once.
 */
package com.synelio.yb_rongetong.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class YBRETWebViewActivity_ViewBinding implements Unbinder
{
	/**
	 * Set to null in unbind, so a null target marks the bindings as cleared.
	 */
	private YBRETWebViewActivity target;

	/**
	 * Kept so unbind can detach click listeners even after the target's own fields have been set
	 * to null.
	 */
	private View pageLeftImageButton1View;
	private View pageBackView;


	public YBRETWebViewActivity_ViewBinding(YBRETWebViewActivity target)
	{
		// Uses the window's decor view as the search root, so ids are looked up across the whole
		// window.
		this(target, target.getWindow().getDecorView());
	}

	public YBRETWebViewActivity_ViewBinding(final YBRETWebViewActivity target, View source)
	{
		this.target = target;

		target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
		View view;
		// findRequiredView throws with this description if the id is missing from source, so a
		// layout without it fails at binding time.
		view = Utils.findRequiredView(source, R.id.pageLeftImageButton1, "field 'pageLeftImageButton1' and method 'onClickWithPageBackButton'");
		target.pageLeftImageButton1 = Utils.castView(view, R.id.pageLeftImageButton1, "field 'pageLeftImageButton1'", ImageView.class);
		pageLeftImageButton1View = view;
		// The debouncing listener drops a rapid repeat click, so a double tap does not step back
		// two pages at once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickWithPageBackButton(p0);
			}
		});
		target.pageRightTextButton1 = Utils.findRequiredViewAsType(source, R.id.pageRightTextButton1, "field 'pageRightTextButton1'", TextView.class);
		target.pageRightImageButton1 = Utils.findRequiredViewAsType(source, R.id.pageRightImageButton1, "field 'pageRightImageButton1'", ImageView.class);
		target.pageRightTextButton2 = Utils.findRequiredViewAsType(source, R.id.pageRightTextButton2, "field 'pageRightTextButton2'", TextView.class);
		target.pageRightImageButton2 = Utils.findRequiredViewAsType(source, R.id.pageRightImageButton2, "field 'pageRightImageButton2'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.pageBack, "field 'pageBack' and method 'onClickWithPageBackButton'");
		target.pageBack = Utils.castView(view, R.id.pageBack, "field 'pageBack'", ImageView.class);
		pageBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickWithPageBackButton(p0);
			}
		});
		target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
	}

	@Override
	public void unbind()
	{
		YBRETWebViewActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pageTitle = null;
		target.pageLeftImageButton1 = null;
		target.pageRightTextButton1 = null;
		target.pageRightImageButton1 = null;
		target.pageRightTextButton2 = null;
		target.pageRightImageButton2 = null;
		target.pageBack = null;
		target.fragmentContainer = null;

		// Removing the listeners drops the anonymous classes' reference to the activity held by
		// these views.
		pageLeftImageButton1View.setOnClickListener(null);
		pageLeftImageButton1View = null;
		pageBackView.setOnClickListener(null);
		pageBackView = null;
	}
}
