package com.synelio.repository.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.synelio.repository.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions without any code in the caller's activity: the request is made by a headless
 * fragment added to the activity (which must be a FragmentActivity), and that fragment receives the
 * result. The success listener runs on the main thread once every permission is granted, at once
 * when they already are; the denial listener (may be null) gets the refused permissions.
 */
public final class PermissionHelper {

    private static final String FRAGMENT_TAG = "PermissionHelper.RequestFragment";

    private PermissionHelper() {
    }

    public interface GrantPermissionSuccessListener {
        void onGrantSuccess();
    }

    public interface GrantPermissionFailListener {
        void onGrantFail(List<String> deniedPermissions);
    }

    public static void requestPermission(Activity activity, List<String> permissions,
                                         GrantPermissionSuccessListener onGranted, GrantPermissionFailListener onDenied) {
        requestPermission(activity, null, permissions, onGranted, onDenied);
    }

    /**
     * @param rationale what the permissions are for; shown to the user while the system asks.
     */
    public static void requestPermission(Activity activity, String rationale, List<String> permissions,
                                         GrantPermissionSuccessListener onGranted, GrantPermissionFailListener onDenied) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onGranted.onGrantSuccess();
            return;
        }
        if (!TextUtils.isEmpty(rationale)) {
            ToastUtil.showToast(activity, rationale, Toast.LENGTH_LONG);
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.onGranted = onGranted;
        fragment.onDenied = onDenied;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Asks for the permissions when it is created and removes itself when the answer arrives. A
     * copy re-created by the system after a restart holds no request and removes itself at once.
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 1;

        String[] permissions;
        GrantPermissionSuccessListener onGranted;
        GrantPermissionFailListener onDenied;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
            remove();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < requested.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(requested[i]);
                }
            }
            // An empty answer means the request was interrupted: nothing was granted.
            if (requested.length > 0 && denied.isEmpty()) {
                onGranted.onGrantSuccess();
            } else if (onDenied != null) {
                onDenied.onGrantFail(denied.isEmpty() ? Arrays.asList(permissions) : denied);
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
