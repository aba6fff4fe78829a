/*
 * Supplies the content view for one guide page: it reads the integer "guidID" from the fragment's
 * arguments and inflates the matching one of four layouts, returning null for any other value.
 */
package com.synelio.yb_rongetong.basics.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETPageBaseFragment;

/**
 * 引导页 Fragment
 */
public class GuidePageFragment extends YBRETPageBaseFragment {

    public GuidePageFragment() {
    }

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here; a missing "guidID" key reads as 0, which matches
        // no branch and so also ends in the null return.
        int guidID = bundle.getInt("guidID");
        if (1 == guidID){
            return inflateViewGroup(inflater, R.layout.guidepagefragment1);
        }else if (2 == guidID){
            return inflateViewGroup(inflater, R.layout.guidepagefragment2);
        }else if (3 == guidID){
            return inflateViewGroup(inflater, R.layout.guidepagefragment3);
        }else if (4 == guidID){
            return inflateViewGroup(inflater, R.layout.guidepagefragment4);
        }
        return null;
    }

    @Override
    protected void onFinishBindView() {
    }


}
