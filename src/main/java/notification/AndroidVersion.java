package notification;

import android.os.Build;

/**
 * The API level of the platform the app runs on.
 */
public final class AndroidVersion {

    private AndroidVersion() {
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
