package com.synelio.repository.base.component.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.synelio.repository.base.component.banner.holder.MZHolderCreator;
import com.synelio.repository.base.component.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager of pages built by an {@link MZViewHolder}, turning by itself between
 * {@link #start()} and {@link #pause()}, looping when allowed. It draws no page dots of its own
 * (its user draws them from the page changes). Positions handed to listeners are indexes into the
 * page data.
 */
public class MZBannerView extends RelativeLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /** A looping banner offers this many rounds of the pages each way. */
    private static final int LOOP_ROUNDS = 500;
    private static final long TURN_DELAY = 3000;

    private final ViewPager viewPager;
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private BannerPageClickListener bannerPageClickListener;
    private List<?> pages;
    private MZHolderCreator<?> holderCreator;
    private boolean canLoop = true;
    private boolean playing;
    /** Set while setPages moves to the first page, which is not a page change for listeners. */
    private boolean settingPages;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            if (next >= getPageCount()) {
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            schedule();
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!settingPages) {
                    for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                        listener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (!settingPages) {
                    for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                        listener.onPageSelected(realPosition(position));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows one page per item. For each page it creates, the banner asks the creator for a holder,
     * then calls createView and onBind on it before building any other page.
     */
    public <T> void setPages(List<T> data, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        pages = data == null ? new ArrayList<T>() : data;
        holderCreator = creator;
        settingPages = true;
        viewPager.setAdapter(new BannerAdapter());
        // A looping banner starts at a round in the middle, on the first item.
        viewPager.setCurrentItem(isLooping() ? LOOP_ROUNDS * pages.size() : 0, false);
        settingPages = false;
        schedule();
    }

    /** Starts turning the pages every few seconds; nothing turns with fewer than two pages. */
    public void start() {
        playing = true;
        schedule();
    }

    /** Stops turning the pages. */
    public void pause() {
        playing = false;
        removeCallbacks(turnPage);
    }

    /**
     * Whether the last page leads on to the first (on by default); used with two pages or more.
     * Set it before {@link #setPages}, which builds the pages with it.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** The banner draws no dots of its own, so there is nothing to show or hide. */
    public void setIndicatorVisible(boolean visible) {
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        bannerPageClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pages hold still under the finger and turn again after it lifts.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        removeCallbacks(turnPage);
        if (playing && pages != null && pages.size() > 1) {
            postDelayed(turnPage, TURN_DELAY);
        }
    }

    private boolean isLooping() {
        return canLoop && pages != null && pages.size() > 1;
    }

    private int getPageCount() {
        if (pages == null) {
            return 0;
        }
        return isLooping() ? pages.size() * LOOP_ROUNDS * 2 : pages.size();
    }

    private int realPosition(int position) {
        return pages == null || pages.isEmpty() ? position : position % pages.size();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = realPosition(position);
            MZViewHolder<Object> holder = (MZViewHolder<Object>) holderCreator.createViewHolder();
            View page = holder.createView(container.getContext());
            holder.onBind(container.getContext(), index, pages.get(index));
            page.setOnClickListener(v -> {
                if (bannerPageClickListener != null) {
                    bannerPageClickListener.onPageClick(v, index);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
