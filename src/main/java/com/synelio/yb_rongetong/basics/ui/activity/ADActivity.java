/*
 * Shows a full-screen ad described by a BannerInfoBean taken from the intent, as a static image or
 * a GIF, under a countdown of totalTime seconds. The skip option turns on once fixedTime seconds
 * have passed. The page closes through finishADPage when the countdown ends, when the time area is
 * tapped after skip is on, or when the activity stops without already finishing. Tapping the
 * picture closes the page first and then asks InnerAppForwardHelper to open the banner's inner
 * app. RETConstants.APPOPENADCACHEFILE is static state shared with other code, and onDestroy
 * clears it.
 */
package com.synelio.yb_rongetong.basics.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.synelio.repository.base.page.manager.PageManager;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.event.utils.EventBusMessageUtil;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.main.entity.BannerInfoBean;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ADActivity extends YBRETBaseActivity {
    @BindView(R.id.headPlaceHolder)
    View headPlaceHolder;
    @BindView(R.id.ADFlag)
    TextView ADFlag;
    @BindView(R.id.ADTimeInfo)
    TextView ADTimeInfo;
    @BindView(R.id.ADImageView)
    ImageView ADImageView;
    @BindView(R.id.gifView)
    GifImageView gifView;
    private BannerInfoBean bannerInfoBean;
    private CountDownTimer timer;
    /**
     * Set on every tick and read by the time-area tap and by back presses; it stays false until
     * the first tick reaches the skippable range.
     */
    private boolean canJump = false;
    /**
     * Read from the intent; when true, closing the page posts no ADPageFinish event.
     */
    private boolean restoreAdCheck = false;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_ad);
    }

    @Override
    protected void onFinishBindView() {
        // Any exception in this block is printed and skips configCountDownTimer, so the page then
        // stays up without a countdown.
        try {
            mockStatusBar(headPlaceHolder);
            Intent intent = getIntent();
            bannerInfoBean = intent.getParcelableExtra("ADDataTransfer");
            restoreAdCheck = intent.getBooleanExtra("restoreADCheck", false);
            if (!TextUtils.isEmpty(bannerInfoBean.label)) {
                ADFlag.setVisibility(View.VISIBLE);
                ADFlag.setText(bannerInfoBean.label);
            }
            if ("image".equalsIgnoreCase(bannerInfoBean.type)) {
                ADImageView.setVisibility(View.VISIBLE);
                // An image ad prefers the decoded cache file and loads picUrl through Glide only
                // when no cache file is set.
                if (RETConstants.APPOPENADCACHEFILE != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(RETConstants.APPOPENADCACHEFILE.getAbsolutePath());
                    ADImageView.setImageBitmap(bitmap);
                } else
                    Glide.with(this).load(bannerInfoBean.picUrl).dontAnimate().into(ADImageView);

            } else if ("gif".equalsIgnoreCase(bannerInfoBean.type)) {
                gifView.setVisibility(View.VISIBLE);
                // A GIF ad reads only the cache file and has no URL fallback.
                GifDrawable gifDrawable = new GifDrawable(RETConstants.APPOPENADCACHEFILE);
                gifView.setImageDrawable(gifDrawable);
            }
            configCountDownTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isHiddenDefaultHead() {
        return true;
    }

    private void configCountDownTimer() {
        timer = new CountDownTimer(1000L * bannerInfoBean.getTotalTime(), 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000L;
                // With totalTime 5 and fixedTime 3, a tick with 3 seconds left shows "3s" and
                // keeps skipping off. A tick with 2 seconds left shows "2s 跳过" and sets canJump.
                if (second > (bannerInfoBean.getTotalTime() - bannerInfoBean.fixedTime)) {
                    ADTimeInfo.setText(second + "s");
                    canJump = false;
                } else {
                    ADTimeInfo.setText((second + "s") + " 跳过");
                    canJump = true;
                }
            }

            @Override
            public void onFinish() {
                // The natural end and the time-area skip both clear the city-union dialog flag
                // before closing; the back-press path does not.
                AppSpecializedInfoStoreManager.setCanInvokeCityUnionDialog(false);
                finishADPage();
            }
        }.start();
    }

    private void finishADPage() {
        // Cancelling first stops any later tick or onFinish from running after the page has
        // closed.
        cancelTimer();
        if (!restoreAdCheck) {
            EventBusMessageUtil.sendADPageFinish();
        }
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_quickclose);
    }

    @OnClick({R.id.ADImageView, R.id.ADTimeArea, R.id.gifView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ADTimeArea:
                if (canJump) {
                    AppSpecializedInfoStoreManager.setCanInvokeCityUnionDialog(false);
                    finishADPage();
                }
                break;
            case R.id.gifView:
            case R.id.ADImageView:
                onADClick();
                break;
        }
    }

    @Override
    protected boolean isMockStatusBar() {
        return false;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void onADClick() {
        try {
            JSONObject h5PageParam = null;
            if (!TextUtils.isEmpty(bannerInfoBean.h5Info)) {
                h5PageParam = new JSONObject(bannerInfoBean.h5Info);
            }
            finishADPage();
            // The forward's reply is bound to its host's lifecycle: the page under this finishing one hosts it.
            InnerAppForwardHelper.getInstance().requestForwardApp(bannerInfoBean.innerAppId, h5PageParam, PageManager.getInstance().getTopActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The guard keeps a stop caused by finishing from closing the page a second time. Leaving
        // the app while the ad shows ends the ad.
        if (!isFinishing() && !isDestroyed()) {
            finishADPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared reference stops a later ad page from reusing this file.
        RETConstants.APPOPENADCACHEFILE = null;
        // The GIF is recycled 1500 ms later, and only if it has not been recycled already. A
        // drawable of another type makes the cast throw, and the catch absorbs it.
        new Handler().postDelayed(() -> {
            if (gifView != null && gifView.getDrawable() != null) {
                try {
                    GifDrawable gifDrawable = (GifDrawable) gifView.getDrawable();
                    if (gifDrawable != null && !gifDrawable.isRecycled()) {
                        gifView.setImageDrawable(null);
                        gifDrawable.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500L);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until skip is on. It closes with the default transition and, unlike
        // finishADPage, leaves the city-union flag untouched.
        if (canJump) {
            super.onBackPressed();
            cancelTimer();
            if (!restoreAdCheck) {
                EventBusMessageUtil.sendADPageFinish();
            }
        }
    }
}
