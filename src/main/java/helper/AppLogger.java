package helper;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Logging and short toasts; AppLog, LogHelper, DebugLog and ToastUtils hand on to this class.
 */
public class AppLogger {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
