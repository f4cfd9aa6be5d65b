package notification;

import java.util.ArrayList;
import java.util.List;

import android.app.Notification;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat.Action;

import com.fsecure.ms.fsecure_pc.R;

/**
 * The content of one notification before it is built: title is the ticker, appName the content
 * title.
 */
final class NotificationData {

    public int icon = R.drawable.icon_notification;
    public String title = null;
    public String appName = null;
    public String text = null;
    public String bigText = null;
    public Bitmap largeIcon = null;
    public int flags = 0;
    public int priority = Notification.PRIORITY_DEFAULT;
    public final List<Action> actions = new ArrayList<Action>();
}
