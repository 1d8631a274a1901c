/*
 * Permission, GPS and app-settings helpers for Android screens, each offered in a Fragment form
 * and a FragmentActivity form that share the same flow. A request first checks the current grant
 * state and calls the callback at once when nothing is missing. Otherwise it builds an explanation
 * dialog, and its positive button starts an RxPermissions request. The combined result then leads
 * to onGranted, a toast plus onDenied, or onDenied plus a dialog pointing to the app's settings
 * page. The GPS helpers add a step in front: if GPS is off they only offer the location settings
 * screen, and the permission request runs only once GPS is already on.
 */
package com.ly.tool.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ly.tool.base.AppInitializer;
import com.ly.tool.dialog.CommonDialog;
import com.ly.tool.dialog.MessageDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionUtils {
    /**
     * Each permission array is paired with a rationale string, which the request methods splice
     * into their dialog text, so a new group should get both.
     */
    public static String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String STORAGE_RATIONALE = "文件读写权限，用于缓存数据";
    public static String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    public static String LOCATION_RATIONALE = "位置信息权限，用于获取位置信息";
    public static String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO};
    public static String AUDIO_RATIONALE = "录音权限，用于检测周围声音分贝";

    /**
     * 打开应用程序权限设置，结果在{@link FragmentActivity#onActivityResult(int, int, Intent)}中以传入的{@code requestCode}回传
     */
    public static void startAppSettingsForActivity(FragmentActivity activity, int requestCode) {
        // The package: URI with this app's package name opens its own details page rather than the
        // general app list; the caller's requestCode comes back in onActivityResult.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // If the settings screen cannot be started, the exception is only printed and the caller
        // never receives an onActivityResult for its requestCode.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开应用程序权限设置，结果在{@link Fragment#onActivityResult(int, int, Intent)}中以传入的{@code requestCode}回传
     */
    public static void startAppSettingsForFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The fragment must be attached, because getContext() supplies the package name.
        intent.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // The check uses the application context, so any caller context gives the same answer.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断所有权限是否授权
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // Returns at the first missing permission; an empty array grants by default and yields
        // true.
        for (String perm : permissions) {
            if (!hasPermission(context, perm)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 如果GPS已打开且位置信息权限都满足就执行{@link LocationGrantCallback#onGranted()}
     *
     * @param callback 位置信息权限满足后调用
     */
    public static void runIfLocationReady(LocationGrantCallback callback) {
        // Uses the app-wide context from AppInitializer, so no screen is needed. When GPS is off
        // or either location permission is missing, nothing happens and the callback is not
        // called.
        if (LocationUtils.isGpsEnabled(AppInitializer.getContext()) && PermissionUtils.hasAllPermissions(AppInitializer.getContext(), PermissionUtils.LOCATION_PERMISSIONS)) {
            callback.onGranted();
        }
    }

    /**
     * 请求权限
     *
     * @param rationale   描述，为什么要申请权限
     * @param permissions 权限
     * @param callback    回调{@link PermissionCallback}
     */
    public static void requestPermissionsForFragment(final Fragment fragment, String rationale, final String[] permissions, PermissionCallback callback) {
        // Captured once and reused by the dialogs built later inside the asynchronous listeners.
        final Context context = fragment.getContext();
        // Below API 23 permissions are granted at install time, so the request is skipped and
        // onGranted is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With everything already granted the callback runs synchronously and no dialog is
            // built.
            if (hasAllPermissions(context, permissions)) {
                callback.onGranted();
            } else {
                // The system request starts only from this dialog's positive button. No negative
                // listener is set here, so cancelling reaches neither callback.
                new CommonDialog.CommonDialogBuilder(context,
                        "权限请求",
                        "当前功能需要用到" + rationale + "，请打开该权限，否则无法正常使用。",
                        "授权")
                        .setNegativeText("取消")
                        .setPositiveListener(new CommonDialog.DialogClickListener() {
                            @Override
                            public void oneClick() {
                                // Shows the same rationale while the system prompt is open; it is
                                // dismissed when the first result is emitted.
                                final MessageDialog messageDialog = new MessageDialog(fragment.getActivity(),
                                        "权限请求",
                                        "当前功能需要用到" + rationale + "，请打开该权限，否则无法正常使用。");
                                messageDialog.show();
                                // requestEachCombined folds all the permissions into one
                                // Permission: granted only if every one was granted, and
                                // shouldShowRequestPermissionRationale true if any denial can
                                // still be asked again.
                                new RxPermissions(fragment)
                                        .requestEachCombined(permissions)
                                        .subscribe(new Consumer<Permission>() {
                                            @Override
                                            public void accept(Permission permission) throws Exception {
                                                // Dismissed before branching, so each of the three
                                                // outcomes below closes it.
                                                messageDialog.dismiss();
                                                if (permission.granted) {// 用户已经同意该权限
                                                    //权限开放
                                                    callback.onGranted();
                                                } else if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限
                                                    // 用户拒绝了该权限，没有选中『不再询问』
                                                    ToastUtils.show("授权失败");
                                                    // At least one denial can still be asked again next
                                                    // time, so the user only gets a toast and onDenied.
                                                    callback.onDenied();
                                                } else {
                                                    // Remaining case: a permission was denied with
                                                    // "don't ask again", so only the settings page can
                                                    // grant it now. onDenied fires before the settings
                                                    // dialog is built.
                                                    callback.onDenied();
                                                    // 用户选择了"不再询问"
                                                    new CommonDialog.CommonDialogBuilder(context,
                                                            "权限手动设置",
                                                            "请在权限设置中授予\"" + rationale + "\"，否则该功能无法使用",
                                                            "去设置")
                                                            .setNegativeText("取消")
                                                            .setPositiveListener(new CommonDialog.DialogClickListener() {
                                                                @Override
                                                                public void oneClick() {
                                                                    // The 9001 result reaches the fragment's
                                                                    // onActivityResult; nothing here re-checks
                                                                    // permissions, so the caller must call
                                                                    // hasAllPermissions itself.
                                                                    startAppSettingsForFragment(fragment, 9001);
                                                                }
                                                            }).setCancelable(false);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // A failed request is only printed; neither callback
                                                // is invoked.
                                                throwable.printStackTrace();
                                            }
                                        });
                            }
                        }).setCancelable(false);
            }
        } else {
            // Pre-API-23 path, the same as in requestPermissionsForActivity.
            callback.onGranted();
        }
    }

    /**
     * 确保GPS打开的情况下请求所需权限
     *
     * @param callback 结果回调{@link PermissionCallback}
     */
    public static void ensureGpsForFragment(Fragment fragment, PermissionCallback callback) {
        final Context context = fragment.getContext();
        // With GPS off this method ends after building the prompt and never requests permissions
        // or calls the callback; the caller has to try again after the 9000 result.
        if (!LocationUtils.isGpsEnabled(context)) {
            new CommonDialog.CommonDialogBuilder(context,
                    "提示",
                    "您的GPS未打开，该功能不能正常使用，请打开GPS",
                    "打开")
                    .setNegativeText("取消")
                    .setPositiveListener(new CommonDialog.DialogTwoClickListener() {
                        @Override
                        public void oneClick() {
                            // 9000 is the request code the fragment receives in onActivityResult
                            // when the location settings screen returns.
                            fragment.startActivityForResult(new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS), 9000);
                        }

                        @Override
                        public void twoClick() {

                        }
                    }).setCancelable(false);
        } else {
            // GPS is on, so the location permissions are requested with the location rationale.
            requestPermissionsForFragment(fragment, LOCATION_RATIONALE, LOCATION_PERMISSIONS, callback);
        }
    }

    /**
     * 确保GPS打开的情况下请求所需权限
     *
     * @param callback 结果回调{@link PermissionCallback}
     */
    public static void ensureGpsForActivity(FragmentActivity activity, PermissionCallback callback) {
        // Same flow as ensureGpsForFragment, with the activity as both context and result
        // receiver.
        if (!LocationUtils.isGpsEnabled(activity)) {
            new CommonDialog.CommonDialogBuilder(activity,
                    "提示",
                    "您的GPS未打开，该功能不能正常使用，请打开GPS",
                    "打开")
                    .setNegativeText("取消")
                    .setPositiveListener(new CommonDialog.DialogTwoClickListener() {
                        @Override
                        public void oneClick() {
                            activity.startActivityForResult(new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS), 9000);
                        }

                        @Override
                        public void twoClick() {

                        }
                    }).setCancelable(false);
        } else {
            // Continues into the activity version of the permission request.
            requestPermissionsForActivity(activity, LOCATION_RATIONALE, LOCATION_PERMISSIONS, callback);
        }
    }

    /**
     * 请求权限
     *
     * @param rationale   描述，为什么要申请权限
     * @param permissions 权限
     * @param callback    回调{@link PermissionCallback}
     */
    public static void requestPermissionsForActivity(final FragmentActivity activity, String rationale, final String[] permissions, PermissionCallback callback) {
        // Mirrors requestPermissionsForFragment step for step. Here the activity hosts
        // RxPermissions and the dialogs, and it receives the 9001 settings result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasAllPermissions(activity, permissions)) {
                callback.onGranted();
            } else {
                new CommonDialog.CommonDialogBuilder(activity,
                        "权限请求",
                        "当前功能需要用到" + rationale + "，请打开该权限，否则无法正常使用。",
                        "授权")
                        .setNegativeText("取消")
                        .setPositiveListener(new CommonDialog.DialogClickListener() {
                            @Override
                            public void oneClick() {
                                final MessageDialog messageDialog = new MessageDialog(activity,
                                        "权限请求",
                                        "当前功能需要用到" + rationale + "，请打开该权限，否则无法正常使用。");
                                messageDialog.show();
                                new RxPermissions(activity)
                                        .requestEachCombined(permissions)
                                        .subscribe(new Consumer<Permission>() {
                                            @Override
                                            public void accept(Permission permission) throws Exception {
                                                messageDialog.dismiss();
                                                if (permission.granted) {// 用户已经同意该权限
                                                    //权限开放
                                                    callback.onGranted();
                                                } else if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限
                                                    // 用户拒绝了该权限，没有选中『不再询问』
                                                    ToastUtils.show("授权失败");
                                                    callback.onDenied();
                                                } else {
                                                    callback.onDenied();
                                                    // 用户选择了"不再询问"
                                                    new CommonDialog.CommonDialogBuilder(activity,
                                                            "权限手动设置",
                                                            "请在权限设置中授予\"" + rationale + "\"，否则该功能无法使用",
                                                            "去设置")
                                                            .setNegativeText("取消")
                                                            .setPositiveListener(new CommonDialog.DialogClickListener() {
                                                                @Override
                                                                public void oneClick() {
                                                                    startAppSettingsForActivity(activity, 9001);
                                                                }
                                                            }).setCancelable(false);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                throwable.printStackTrace();
                                            }
                                        });
                            }
                        }).setCancelable(false);
            }
        } else {
            callback.onGranted();
        }
    }

    /**
     * No-op implementation, so callers can override only onGranted or only onDenied.
     */
    public static class PermissionCallbackAdapter implements PermissionCallback {

        @Override
        public void onGranted() {

        }

        @Override
        public void onDenied() {

        }
    }

    /**
     * onGranted can be called synchronously from the request method or later from the
     * subscription. onDenied is only called from the subscription, after the system prompt.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Invoked only by runIfLocationReady, and only when GPS and both location permissions are
     * ready.
     */
    public interface LocationGrantCallback {
        void onGranted();
    }
}
