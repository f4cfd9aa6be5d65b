package notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fsecure.ms.fsecure_pc.R;

final class NotificationUtils {

    private NotificationUtils() {
    }

    /**
     * The large icon of a type: the infection icon for -5, the app's notification icon otherwise.
     */
    static Bitmap getLargeIcon(Context context, int type, Object... args) {
        int resourceId = type == -5
                ? R.drawable.icon_notification_infection_detected
                : R.drawable.icon_notification;
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }

    /**
     * The intent that opens the app's main screen.
     */
    static Intent createMainIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
