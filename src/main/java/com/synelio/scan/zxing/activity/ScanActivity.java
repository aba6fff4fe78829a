package com.synelio.scan.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.synelio.scan.zxing.camera.ScanCamera;
import com.synelio.yb_rongetong.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code scanner. Options come in the Bundle extra "innerBundle": "title", "infoTip" (the hint
 * under the viewfinder), "torchVisible" and "galleryVisible" (this scanner offers neither control).
 * While the page is shown it reads a camera frame every {@link #SCAN_INTERVAL_MS}; the first QR code
 * found finishes it with RESULT_OK and the text under {@link #QR_SCAN_RESULT}. Back finishes it with
 * RESULT_CANCELED and no result Intent.
 */
public class ScanActivity extends Activity {

    public static final String QR_SCAN_RESULT = "QR_Scan_Result";
    public static final long SCAN_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanCamera camera;

    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            String text = decode(camera.grabFrame());
            if (text != null) {
                Intent data = new Intent();
                data.putExtra(QR_SCAN_RESULT, text);
                setResult(RESULT_OK, data);
                finish();
            } else {
                handler.postDelayed(this, SCAN_INTERVAL_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_scan_activity);
        Bundle options = getIntent().getBundleExtra("innerBundle");
        if (options != null) {
            ((TextView) findViewById(R.id.lib_scan_title)).setText(options.getString("title", ""));
            ((TextView) findViewById(R.id.lib_scan_info_tip)).setText(options.getString("infoTip", ""));
        }
        camera = new ScanCamera(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(scanTask);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(scanTask);
        super.onPause();
    }

    /** The text of the QR code in {@code frame}, or null when it holds none. */
    static String decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(bitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
