/*
 * Static holder for one service binding shared across the app: context, connection, callback and a
 * bound flag. The context is held weakly, so the holder does not keep it alive.
 */
package connection;

import android.content.Context;
import android.content.ServiceConnection;

import java.lang.ref.WeakReference;

import callback.ServiceCallback;

public class ServiceHolder {
    public static WeakReference<Context> contextRef;
    public static ServiceConnection serviceConnection;
    public static ServiceCallback callback;
    public static boolean bound = false;
}
