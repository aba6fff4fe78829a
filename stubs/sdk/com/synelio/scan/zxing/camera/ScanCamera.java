package com.synelio.scan.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/*
 * Stand-in for the device camera of the QR scanner: the preview frame it "sees" is the picture
 * in the app's files directory named FRAME_FILE_NAME (any format BitmapFactory reads). While there
 * is no such file the camera sees nothing.
 */
public class ScanCamera {

    public static final String FRAME_FILE_NAME = "scan_camera_frame.png";

    private final File frameFile;

    public ScanCamera(Context context) {
        frameFile = new File(context.getFilesDir(), FRAME_FILE_NAME);
    }

    /** The current preview frame, or null when the camera sees nothing. */
    public Bitmap grabFrame() {
        return frameFile.isFile() ? BitmapFactory.decodeFile(frameFile.getPath()) : null;
    }
}
