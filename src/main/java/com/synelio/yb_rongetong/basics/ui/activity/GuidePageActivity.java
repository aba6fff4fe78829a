/*
 * Runs a first-run guide of four GuidePageFragment pages in a ViewPager, passing each page a
 * guidID of 1 to 4. A row of dots marks the current page, and the row is hidden on the last page.
 * dispatchTouchEvent tracks the finger from down to up. On the last page, a leftward move or a
 * near-still tap marks the guide as seen, starts MainActivity and finishes this activity.
 * onFinishBindView must build the fragments before the dots, because the dot count comes from the
 * fragment list.
 */
package com.synelio.yb_rongetong.basics.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.synelio.repository.base.component.badgeview.DisplayUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.fragment.GuidePageFragment;
import com.synelio.yb_rongetong.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends YBRETBaseActivity implements ViewPager.OnPageChangeListener {
    private List<GuidePageFragment> guidePageFragments = new ArrayList<>();
    private float lastX = 0f;
    /**
     * Written by onPageSelected and read on ACTION_UP; it stays 0 until a page is selected.
     */
    private int currentIndex;//当前页面
    /**
     * Holds only the result of the most recent ACTION_MOVE comparison, not the direction of the
     * whole gesture.
     */
    private boolean isRightToLeft = false;
    private GuidePageFragmentPagerAdapter guidePageFragmentPagerAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.guideDotsContainer)
    LinearLayout guideDotsContainer;
    private ArrayList<ImageView> mIndicators = new ArrayList<>();
    /**
     * Index 0 is the unselected dot and index 1 the selected one.
     */
    private int[] mIndicatorRes = {R.drawable.guide_dot_unselect_image, R.drawable.guide_dot_select_image};

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.guide);
    }

    @Override
    public boolean isHiddenDefaultHead() {
        return true;
    }

    @Override
    protected boolean isMockStatusBar() {
        return false;
    }

    @Override
    protected void onFinishBindView() {
        initViews();
        initIndicator(guideDotsContainer, mIndicators, mIndicatorRes, 0, guidePageFragments.size());
    }

    private void initViews() {
        createGuidePageFragment();
        guidePageFragmentPagerAdapter = new GuidePageFragmentPagerAdapter(getSupportFragmentManager(), guidePageFragments);
        viewPager.setAdapter(guidePageFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void createGuidePageFragment() {
        int count = 4;
        for (int i = 0; i < count; i++) {
            GuidePageFragment guidePageFragment = new GuidePageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("guidID", i + 1);
            guidePageFragment.setArguments(bundle);
            guidePageFragments.add(guidePageFragment);
        }
    }

    /**
     * 初始化指示器状态
     *
     * @param indicatorRes           指示器图标 0:没选中 1:选中状态
     * @param selectedPosition       当前选中状态的位置 0:第一个 1:第二个 2 第三个 3:第四个
     * @param size                   个数
     */
    private void initIndicator(LinearLayout indicatorDotsContainer, List<ImageView> mIndicators, int[] indicatorRes, int selectedPosition, int size) {
        // Clearing both the container and the list lets the dots be rebuilt without duplicates.
        indicatorDotsContainer.removeAllViews();
        mIndicators.clear();
        // A single page gets no dots. onPageSelected indexes mIndicators for every fragment, so it
        // relies on this list being filled.
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(this);
                // selectedPosition % size keeps a large position in range. For example, position 5
                // with size 4 selects dot 1.
                if (i == selectedPosition % size) {
                    imageView.setImageResource(indicatorRes[1]);
                } else {
                    imageView.setImageResource(indicatorRes[0]);
                }
                imageView.setPadding(DisplayUtil.dp2px(this, 3), 0, DisplayUtil.dp2px(this, 3), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(lp);
                mIndicators.add(imageView);
                indicatorDotsContainer.addView(imageView);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        // The last page hides the dots.
        if (position == guidePageFragments.size() - 1) {
            guideDotsContainer.setVisibility(View.GONE);
        } else {
            guideDotsContainer.setVisibility(View.VISIBLE);
        }
        // With four pages the position is always below 4, so the modulo keeps it unchanged; for
        // example, 3 % 4 selects dot 3.
        int newPosition = position % guidePageFragments.size();
        for (int i = 0; i < guidePageFragments.size(); i++) {
            if (i == newPosition) {
                mIndicators.get(i).setImageResource(mIndicatorRes[1]);
            } else {
                mIndicators.get(i).setImageResource(mIndicatorRes[0]);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive difference means the finger moved left, toward the next page.
                if (lastX - ev.getX() > 0) {
                    isRightToLeft = true;
                } else {
                    isRightToLeft = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Down at x=300 and move to 200 counts as leftward. Down at 300 and up at 305
                // after a rightward move counts as a tap, because |5| < 10.
                if (isRightToLeft || Math.abs(ev.getX() - lastX) < 10) {
                    if (currentIndex == guidePageFragments.size() - 1) {
                        startHomeActivity();
                    }
                }
                break;
        }
        // Every event is still passed on, so the ViewPager keeps scrolling normally.
        return super.dispatchTouchEvent(ev);
    }

    private void startHomeActivity() {
        // The flag is cleared before MainActivity starts.
        AppSpecializedInfoStoreManager.setFirstGuide(false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    class GuidePageFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * This is the same list instance the activity fills and indexes.
         */
        List<GuidePageFragment> guidePageFragments;

        public GuidePageFragmentPagerAdapter(FragmentManager fragmentManager, List<GuidePageFragment> guidePageFragments) {
            super(fragmentManager);
            this.guidePageFragments = guidePageFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return guidePageFragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return guidePageFragments == null ? 0 : guidePageFragments.size();
        }
    }
}
