/*
 * Stand-in for the ShanYan one-key-login SDK's page settings (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig); that
 * SDK is served by no registry. Holds what the app sets; the stand-in's page (view.OneKeyAuthActivity) reads the
 * fields. Sizes and offsets are dp, text sizes sp; offsets are from the top of the area under the title bar.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {

    public int navColor;
    public String navText;
    public int navTextColor;
    public int navReturnBtnOffsetX;
    public Drawable navReturnImg;
    public Drawable logoImg;
    public int logoWidth;
    public int logoHeight;
    public int logoOffsetY;
    public boolean logoHidden;
    public int numberColor;
    public int numFieldOffsetY;
    public int numberSize;
    public int sloganTextColor;
    public int sloganOffsetY;
    public int sloganTextSize;
    public String logBtnText;
    public int logBtnTextColor;
    public Drawable logBtnImg;
    public int logBtnOffsetY;
    public int logBtnTextSize;
    public String privacyOneName;
    public String privacyTwoName;
    public int privacyBaseColor;
    public int privacyLinkColor;
    public int privacyOffsetBottomY;
    public int privacyTextSize;
    public boolean privacyState;
    public boolean checkBoxTipDisable;
    public Drawable uncheckedImg;
    public Drawable checkedImg;
    public boolean privacyOffsetGravityLeft;
    public View loadingView;
    public final List<CustomView> customViews = new ArrayList<>();

    private ShanYanUIConfig() {
    }

    /** A view the app adds to the page; a click calls {@code listener} and, when {@code finishOnClick}, closes the page. */
    public static class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishOnClick, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.listener = listener;
        }
    }

    public static class Builder {

        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            config.navTextColor = color;
            return this;
        }

        public Builder setNavReturnBtnOffsetX(int offsetX) {
            config.navReturnBtnOffsetX = offsetX;
            return this;
        }

        public Builder setNavReturnImgPath(Drawable drawable) {
            config.navReturnImg = drawable;
            return this;
        }

        public Builder setLogoImgPath(Drawable drawable) {
            config.logoImg = drawable;
            return this;
        }

        public Builder setLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            config.logoOffsetY = offsetY;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setNumberSize(int size) {
            config.numberSize = size;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            config.sloganTextColor = color;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setSloganTextSize(int size) {
            config.sloganTextSize = size;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable drawable) {
            config.logBtnImg = drawable;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            config.logBtnTextSize = size;
            return this;
        }

        /** The page opens no links, so only the name is kept. */
        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOneName = name;
            return this;
        }

        /** The page opens no links, so only the name is kept. */
        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwoName = name;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.privacyBaseColor = baseColor;
            config.privacyLinkColor = linkColor;
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int offsetY) {
            config.privacyOffsetBottomY = offsetY;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        /** Whether the privacy box starts checked. */
        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        /** True: no hint of the page's own when login is pressed unchecked (the app shows its own). */
        public Builder setCheckBoxTipDisable(boolean disable) {
            config.checkBoxTipDisable = disable;
            return this;
        }

        public Builder setUncheckedImgPath(Drawable drawable) {
            config.uncheckedImg = drawable;
            return this;
        }

        public Builder setCheckedImgPath(Drawable drawable) {
            config.checkedImg = drawable;
            return this;
        }

        public Builder setPrivacyOffsetGravityLeft(boolean left) {
            config.privacyOffsetGravityLeft = left;
            return this;
        }

        /** Shown over the page while the login runs (OneKeyLoginManager.setLoadingVisibility). */
        public Builder setLoadingView(View view) {
            config.loadingView = view;
            return this;
        }

        /** {@code type} is not used here: every view goes on the page body, under the title bar. */
        public Builder addCustomView(View view, boolean finishOnClick, boolean type, ShanYanCustomInterface listener) {
            config.customViews.add(new CustomView(view, finishOnClick, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
