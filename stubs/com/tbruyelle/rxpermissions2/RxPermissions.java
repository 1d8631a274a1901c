// Stand-in for the RxPermissions library: asks Android for permissions through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissionsFragment";
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * One Permission for all the names, from the grant state after the system answered (at once
     * when all are granted already): granted when all are, rationale when any refused one has it.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.request(permissions, emitter);
        });
    }

    /** Headless fragment that makes the request and receives the system's answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private String[] pending;
        private ObservableEmitter<Permission> emitter;

        void request(String[] permissions, ObservableEmitter<Permission> e) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED) {
                    pending = permissions;
                    emitter = e;
                    requestPermissions(permissions, REQUEST_CODE);
                    return;
                }
            }
            emit(permissions, e);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // This stub ignores grantResults and rereads each permission with checkSelfPermission,
            // whereas RxPermissions takes each grant from grantResults.
            if (requestCode != REQUEST_CODE || emitter == null) return;
            ObservableEmitter<Permission> e = emitter;
            emitter = null;
            emit(pending, e);
        }

        private void emit(String[] permissions, ObservableEmitter<Permission> e) {
            boolean granted = true;
            boolean rationale = false;
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(p);
                }
            }
            e.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
            e.onComplete();
        }
    }
}
