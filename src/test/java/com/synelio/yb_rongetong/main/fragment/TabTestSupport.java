package com.synelio.yb_rongetong.main.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.factory.greendao.utils.GreendaoUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.synelio.repository.baidulocation.manager.BaiduLocationManager;
import com.synelio.scan.zxing.activity.ScanActivity;
import com.synelio.scan.zxing.camera.ScanCamera;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.net.RetrofitClient;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Starts MainActivity as a user who agreed to the privacy policy and saw the guides. */
abstract class TabTestSupport extends AppTestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The state after consent (the stores MoreSDKInit opens), then the main page with its tabs. */
    static MainActivity startMain() throws Exception {
        // ButterKnife drops clicks until a runnable it posted runs; a test that ended before its
        // looper ran leaves the clicks off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        AppSpecializedInfoStoreManager.setFirstUseApp(false);
        AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(true);
        AppSpecializedInfoStoreManager.setFirstGuide(false);
        AppSpecializedInfoStoreManager.setFirstOpenHomePage(false);
        GreendaoUtils.getInstance().initGreenDao(app());
        BaiduLocationManager.initConfig(app());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs in by SMS against the backend and stores the user as the login page does. */
    void login(String mobile) throws Exception {
        RetrofitClient.getInstance().getApi().sendVerifyCode(mobile).blockingFirst();
        String body = "{\"mobile\":\"" + mobile + "\",\"smsCode\":\"" + backend.lastSmsCode(mobile) + "\"}";
        Object reply = RetrofitClient.getInstance().getApi().smsLogin(RequestBody.create(MediaType.parse("application/json"), body)).blockingFirst();
        AppSpecializedInfoStoreManager.setUserInfoData(new JSONObject(JSON.toJSONString(reply)).getJSONObject("data"));
    }

    /** Shows the scanner a QR code of {@code text}, runs the started ScanActivity and hands its result back to {@code host}. */
    static void scan(Activity host, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", new File(app().getFilesDir(), ScanCamera.FRAME_FILE_NAME));
        Intent request = nextStarted();
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, request).setup().get();
        idleFor(600);
        shadowOf(host).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idleFor(100);
    }
}
