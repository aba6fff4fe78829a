package com.synelio.repository.base.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class CorrespondingUriFromFileParseUtil {

    /**
     * A content:// Uri from the FileProvider of the given authority on API 24 and later (file://
     * Uris may not leave the app there), otherwise a file:// Uri.
     */
    public static Uri getCorrespondingUriFromFile(Context context, String authority, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }
}
