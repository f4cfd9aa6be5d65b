package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Builds notifications through the platform's Notification.Builder, leaving out what the running
 * Android version lacks: priority, actions and the big text style exist from API 16.
 */
final class CompatNotification {

    private CompatNotification() {
    }

    static final class Action {

        final int icon;
        final CharSequence title;
        final PendingIntent intent;

        Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }
    }

    static final class BigTextStyle {

        CharSequence text;

        BigTextStyle bigText(CharSequence text) {
            this.text = text;
            return this;
        }
    }

    static final class Builder {

        private final Notification.Builder builder;
        private final boolean jellyBean = AndroidVersion.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN;

        Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        Builder setTicker(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        Builder setPriority(int priority) {
            if (jellyBean) {
                builder.setPriority(priority);
            }
            return this;
        }

        Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        Builder setStyle(BigTextStyle style) {
            if (jellyBean) {
                builder.setStyle(new Notification.BigTextStyle().bigText(style.text));
            }
            return this;
        }

        Builder addAction(Action action) {
            if (jellyBean) {
                builder.addAction(action.icon, action.title, action.intent);
            }
            return this;
        }

        Notification build() {
            return jellyBean ? builder.build() : builder.getNotification();
        }
    }
}
