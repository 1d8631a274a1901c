// Stand-in for the ad SDK's ad controller: an ad service where no ad ever fills.
package ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import adcallback.AdListener;

public class AdControl {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** No splash ad fills: onAdFailed follows on the main thread. */
    public void showSplash(Activity activity, ViewGroup container, View skipView, AdListener listener) {
        handler.post(() -> listener.onAdFailed("暂无广告"));
    }

    /** No banner fills: the layout stays empty. */
    public void bindAdLayout(LinearLayout adLayout, Activity activity) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
