/*
 * Tests the home tab as fed by the test backend: articles with paging, the banner, the app grid,
 * content blocks, the return-to-top control, location with district weather and top image, and the
 * QR scanner. home and grid are also used by other tests to read the fragment tagged "primary" and
 * its grid titles. Some server replies are replaced through answer before MainActivity starts.
 * DistrictGeocoder stands in for Android's geocoder in one test. scan draws a real QR code into
 * the file the scanner reads and passes ScanActivity's result back to its host.
 */
package com.synelio.yb_rongetong.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.synelio.scan.zxing.activity.ScanActivity;
import com.synelio.scan.zxing.camera.ScanCamera;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.event.utils.EventBusMessageUtil;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.activity.search.SearchActivity;
import com.synelio.yb_rongetong.main.entity.AppInfoModel;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

public class HomeTabTest extends AppTestSupport {

    /**
     * Returns null while no fragment carries the "primary" tag, so callers use it only after
     * MainActivity has started.
     */
    static PrimaryNew0603Fragment home(MainActivity main) {
        return (PrimaryNew0603Fragment) main.getSupportFragmentManager().findFragmentByTag("primary");
    }

    /** The titles of the home page's app grid. */
    static List<String> grid(PrimaryNew0603Fragment home) {
        List<String> titles = new ArrayList<>();
        // The titles keep the adapter's order, so the comparisons below also check the grid order,
        // with "更多" last.
        for (AppInfoModel.MembersDTO app : home.appInfoAdapter.getData()) {
            titles.add(app.title);
        }
        return titles;
    }

    @Test
    public void showsTheServedHomePagesArticlesScrollsToTopAndOpensMoreApps() throws Exception {
        MainActivity main = startMain();
        PrimaryNew0603Fragment home = home(main);
        // Both the adapter's presence and its count are checked, because the adapter can be set
        // before the first page of 20 articles arrives.
        waitFor("articles", () -> home.findRecyclerView.getAdapter() != null && home.findRecyclerView.getAdapter().getItemCount() == 20);
        waitFor("banner", () -> home.bannerArea1.getVisibility() == View.VISIBLE);

        assertEquals("023-12345678", AppSpecializedInfoStoreManager.getCustomerServiceTelephoneNumber());
        assertEquals(Arrays.asList("周边服务", "H5测试页", "公积金查询", "个税查询", "医保电子凭证", "更多"), grid(home));
        assertTrue(visibleTexts(home.blockContainer).containsAll(Arrays.asList("便民生活", "政务办事", "出行服务")));
        // There is one indicator for each served banner item, three here.
        assertEquals(3, home.bannerIndicatorContainer1.getChildCount());

        home.refreshLayout.autoLoadMore();
        // Loading more appends the second page, so 20 articles become 22.
        waitFor("page 2", () -> home.findRecyclerView.getAdapter().getItemCount() == 22);

        home.findRecyclerView.scrollToPosition(21);
        // The app bar is collapsed without animation and the list is scrolled to its last item,
        // which makes the return-to-top control replace the bottom bar.
        home.appBar.setExpanded(false, false);
        idleFor(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_return_top_my).getVisibility());
        main.findViewById(R.id.ll_scrollToHead).performClick();
        // Scrolling back to the head gets 500 ms to finish before the bottom bar must be visible
        // again.
        idleFor(500);
        assertEquals(View.GONE, main.findViewById(R.id.ll_return_top_my).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bt_my).getVisibility());

        // Position 5 is the sixth grid entry, "更多", which switches to the more-apps tab; sending
        // main tab 1 through EventBus brings home back.
        home.appsRecyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        idleFor(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("more").isVisible());
        EventBusMessageUtil.sendMainTab(1);
        idleFor(100);
        assertTrue(home.isVisible());

        main.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewsReplyWithoutArticlesLeavesTheListEmpty() throws Exception {
        answer("system/listArticle", "{\"success\":true}");
        MainActivity main = startMain();
        PrimaryNew0603Fragment home = home(main);
        waitFor("news list", () -> home.findRecyclerView.getAdapter() != null);
        assertEquals(0, home.findRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aBlockThatGainsTilesIsDrawnWhole() throws Exception {
        // One tile object is reused for every tile. block starts a reply for a single style-2
        // block and leaves its data array open, so tiles can be appended to it.
        String tile = "{\"imageUrl\":\"" + backend.baseUrl() + "static/tile.png\",\"innerAppId\":\"108\"}";
        String block = "{\"success\":true,\"data\":[{\"title\":\"便民生活\",\"style\":2,\"data\":[" + tile + "," + tile;
        // The first reply has two tiles, which gives two children: the head and one pair.
        answer("system/getLocationContent", block + "]}]}");
        MainActivity main = startMain();
        PrimaryNew0603Fragment home = home(main);
        waitFor("block", () -> home.blockContainer.getChildCount() == 2);

        // The second reply has four tiles; switching to the more-apps tab and back reloads the
        // block from it.
        answer("system/getLocationContent", block + "," + tile + "," + tile + "]}]}");
        main.findViewById(R.id.ll_main_community).performClick();
        idleFor(50);
        main.findViewById(R.id.ll_main_home).performClick();
        // head, first pair, spacer, second pair
        waitFor("both pairs", () -> home.blockContainer.getChildCount() == 4);
        // Child 3 is the second pair, and finding its left image shows the new pair was drawn in
        // full.
        assertTrue(home.blockContainer.getChildAt(3).findViewById(R.id.leftImage) != null);
    }

    @Test
    public void bannerTapOpensItsTarget() throws Exception {
        MainActivity main = startMain();
        PrimaryNew0603Fragment home = home(main);
        waitFor("banner", () -> home.bannerArea1.getVisibility() == View.VISIBLE);
        // The banner's first child is its ViewPager; clicking the pager's first page opens that
        // item's target.
        ViewPager pager = (ViewPager) home.mzBannerView1.getChildAt(0);
        pager.getChildAt(0).performClick();
        // The started intent is read inside the wait because the web view may start only after the
        // click's work finishes; null means nothing has started yet.
        waitFor("web page", () -> {
            Intent next = nextStarted();
            return next != null && YBRETWebViewActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getStringExtra(RETConstants.ORIGINALURL).endsWith("bridge.html?app=110");
        });
    }

    /** Android's geocoder answering the district of every fix. */
    @Implements(Geocoder.class)
    public static class DistrictGeocoder {
        /**
         * Every fix gets the same single address in this district, whatever the coordinates and
         * maxResults are.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setSubLocality("渝中区");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = DistrictGeocoder.class)
    public void locationShowsTheDistrictItsWeatherAndTopImage() throws Exception {
        MainActivity main = startMain();
        PrimaryNew0603Fragment home = home(main);
        // Before any location is known, the top image address ends in top.png and the area label
        // shows the not-authorized text.
        waitFor("top image", () -> glideModel(home.primaryPageTopImage).endsWith("/static/top.png"));
        assertEquals("未授权", home.tv_area.getText().toString());

        reportLocation(29.55, 106.57);
        // Reporting a fix at 29.55, 106.57 and then tapping the area makes the page look up the
        // district through the shadowed geocoder, then load the weather and the district's top
        // image.
        main.findViewById(R.id.ll_area).performClick();

        waitFor("district", () -> "渝中区".equals(home.tv_area.getText().toString()));
        waitFor("weather", () -> "26℃".equals(((TextView) home.tv_weather).getText().toString()));
        assertEquals(View.VISIBLE, home.ll_weather.getVisibility());
        waitFor("district top image", () -> glideModel(home.primaryPageTopImage).endsWith("/static/top_yz.png"));
    }

    @Test
    public void scanOpensAWebCodeAndToastsOtherText() throws Exception {
        MainActivity main = startMain();
        // Camera permission is granted first, so the scan icon opens the scanner instead of asking
        // for it.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.iv_sm).performClick();
        // A URL on the test server counts as a web address and opens the web view, whose title is
        // checked below.
        scan(main, backend.baseUrl() + "static/h5/bridge.html?page=scan");
        assertEquals("扫描详情", awaitStarted(YBRETWebViewActivity.class).getStringExtra(RETConstants.ORIGINALTITLE));

        main.findViewById(R.id.iv_sm).performClick();
        scan(main, "hello");
        assertEquals("未识别的网页地址", ShadowToast.getTextOfLatestToast());
        // Plain text starts nothing; only a toast is shown.
        assertEquals(null, nextStarted());
    }

    /** Shows the scanner a QR code of {@code text}, runs the started ScanActivity and hands its result back to {@code host}. */
    private static void scan(Activity host, String text) throws Exception {
        // A 200×200 QR matrix of the text is copied pixel by pixel into an RGB image, black where
        // the matrix is set and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The image is written as a PNG under ScanCamera's frame file name in the app's files
        // directory, before the scanner activity is built.
        ImageIO.write(image, "png", new File(app().getFilesDir(), ScanCamera.FRAME_FILE_NAME));
        Intent request = awaitStarted(ScanActivity.class);
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, request).setup().get();
        // The scanner gets 600 ms to decode the frame and set its result.
        idleFor(600);
        // The scanner's result code and intent are handed to the host as the answer to the
        // original request intent.
        shadowOf(host).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idleFor(100);
    }

    /** The address Glide loads into the view (Glide 3 keeps the request as the view's tag). */
    private static String glideModel(View view) {
        // With no tag, Glide has not started a request; returning the empty string keeps endsWith
        // checks false while they wait.
        Object request = view.getTag();
        if (request == null) {
            return "";
        }
        try {
            // The model field is read by reflection from the request's runtime class, and a
            // missing field fails the test with an AssertionError.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
