/*
 * Builds and posts system notifications for a set of negative integer type codes. show() asks
 * createContent() to turn a type code and its variable arguments into a NotificationData holder.
 * It then fills in a fallback app name and a large icon, sets flags and priority per type, builds
 * a Notification through the support Builder and posts it with the type code as its id.
 * createNotification() returns a built notification without posting it, and on older platforms a
 * bare ongoing one instead. Every content factory reads the Context given to the constructor.
 */
package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.fsecure.ms.fsecure_pc.R;
import com.fsecure.ms.push.PushNotificationMessage;
import com.fsecure.ms.settings.ApplicationSettings;
import com.fsecure.ms.ui.PasswordVerificationActivity;
import com.fsecure.ms.ui.UiHelper;

import android.support.v4.app.NotificationCompat.Action;
import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v4.app.NotificationCompat.Builder;

public final class NotificationHelper {

    /**
     * Used for string resources, system services and starting activities; may be null, in which
     * case notificationManager stays null and most factories return null.
     */
    private Context context = null;
    /**
     * Fetched once in the constructor and used by show() to post; null when the constructor
     * received a null Context.
     */
    public NotificationManager notificationManager = null;

    public NotificationHelper(Context context) {
        this.context = context;
        if (context != null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns false when createContent yields no holder (an unlisted type, a null Context, or an
     * argument count the factory rejects), and true after posting. Because the type is also the
     * notification id, showing the same type again replaces the earlier notification instead of
     * adding a second one.
     */
    public final boolean show(final int type, final Object... args) {
        final NotificationData notification = createContent(type, args);
        if (notification == null)
            return false;

        // Runs after createContent, so this icon replaces whatever icon the factory left in the
        // holder.
        if (type == -5) {
            // Use a dedicated icon for detected infections
            notification.icon = R.drawable.icon_notification_infection_detected;
        }

        // Fall back to the short application name
        if (notification.appName == null || notification.appName.length() == 0) {
            notification.appName = "Handset Shield";
        }

        // Here the args are passed on; createNotification asks for the large icon without them.
        notification.largeIcon = NotificationUtils.getLargeIcon(context, type, args);
        // Must run before buildNotification because the priority it may set is read by the
        // builder.
        NotificationHelper.applyNotificationFlags(notification, type);
        Notification notif = buildNotification(notification);
        // Replaces whatever flags the builder produced with the per-type flags, e.g.
        // FLAG_AUTO_CANCEL | FLAG_NO_CLEAR for type -5.
        notif.flags = notification.flags;
        // The type code doubles as the notification id, so the notification can later be cancelled
        // through notificationManager with the same code.
        notificationManager.notify(type, notif);

        return true;
    }

    /**
     * Copies the holder into a Builder. The holder's title becomes only the ticker, while appName
     * becomes the visible content title and text the collapsed line.
     */
    private Notification buildNotification(NotificationData notificationData) {
        Builder builder = new Builder(context);

        builder.setSmallIcon(notificationData.icon);
        builder.setTicker(notificationData.title);
        builder.setLargeIcon(notificationData.largeIcon);
        builder.setContentTitle(notificationData.appName);
        builder.setContentText(notificationData.text);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(notificationData.priority);

        // Turns on the default sound, vibration and lights for every notification built here,
        // including those from createNotification.
        builder.setDefaults(Notification.DEFAULT_ALL);
        // The big-text style only changes the expanded view; the collapsed view still shows text.
        if (notificationData.bigText != null) {
            builder.setStyle(new BigTextStyle().bigText(notificationData.bigText));
        }

        // Buttons appear in the order they were added to the holder; only createAlertContent adds
        // any.
        for (Action action : notificationData.actions) {
            builder.addAction(action);
        }

        return builder.build();
    }

    /**
     * Builds without posting. Below API 18 with hidePriority false the result is an empty
     * notification that is ongoing and cannot be cleared, and no content is looked up at all.
     * Otherwise the content comes from createContent, but applyNotificationFlags is not called, so
     * flags and priority are whatever the builder and the holder's defaults give. Passing
     * hidePriority true forces the built path on every version.
     */
    public final Notification createNotification(int type, boolean hidePriority, Object... args) {
        if ((AndroidVersion.getSdkInt() < Build.VERSION_CODES.JELLY_BEAN_MR2) && hidePriority == false) {
            Notification notification = new Notification();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            // Null title, text and intent give the legacy layout no content.
            notification.setLatestEventInfo(context, null, null, null);
            return notification;
        } else {
            NotificationData data = createContent(type, args);
            data.largeIcon = NotificationUtils.getLargeIcon(context, type);
            return buildNotification(data);
        }
    }

    /**
     * Assigns flags rather than OR-ing them, so any flags already in the holder are replaced. Type
     * -40 only raises priority and keeps the holder's default flags. Every unlisted type, such as
     * -3 for an available update, falls to the default branch: auto-cancel plus high priority.
     * Types not given PRIORITY_HIGH keep the holder's default priority.
     */
    private static void applyNotificationFlags(final NotificationData notification, final int type) {
        switch (type) {
            case -47:
            case -28:
            // Also the infection type whose icon show() overrides; these stay until tapped,
            // survive clear-all, and rank high.
            case -5:
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
                notification.priority = Notification.PRIORITY_HIGH;
                break;
            case -41:
            case -30:
            case -27:
            case -16:
            case -10:
            case -7:
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                break;
            case -40:
                notification.priority = Notification.PRIORITY_HIGH;
                break;
            case -18:
                // FLAG_INSISTENT repeats the alert sound until the notification is cancelled or
                // the notification shade is opened.
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
                break;
            case -14:
            case -13:
                // Ongoing without auto-cancel: these two browsing-protection states stay posted
                // until code cancels the id.
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                break;
            case -9:
            case -6:
                // Ongoing and not clearable, so clear-all leaves these two scan-progress types in
                // place.
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR
                        | Notification.FLAG_ONGOING_EVENT;
                break;
            default:
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.priority = Notification.PRIORITY_HIGH;
                break;
        }
    }

    /**
     * Maps each type code to a factory. Codes between -48 and -2 with no case (-39 to -34, -21 and
     * -17), and any code outside that range, leave data null, which makes show() return false.
     */
    private NotificationData createContent(final int type, final Object... args) {
        NotificationData data = null;
        switch (type) {
            case -48:
                data = createPushContent(args);
                break;
            case -47:
            case -46:
            case -45:
            case -44:
            case -23:
                // These five alert types share one factory that switches on the type again.
                data = createAlertContent(type, args);
                break;
            case -43:
                data = createNoLicenseContent();
                break;
            case -42:
                data = createSecurityCodeResetContent();
                break;
            case -41:
                data = createBrowsingPluginContent();
                break;
            case -40:
                data = createActivationSmsContent(args);
                break;
            case -33:
                data = createIabVerifyErrorContent();
                break;
            case -32:
                data = createIabSuccessContent();
                break;
            case -31:
                data = createIabErrorContent();
                break;
            case -30:
                data = createSettingsChangedContent();
                break;
            case -29:
                data = createLocateDisabledContent(args);
                break;
            case -28:
                data = createEulaContent();
                break;
            case -27:
                data = createFullScanNeededContent();
                break;
            case -26:
                data = createResourceContent(R.string.DEVICE_IS_SAFE);
                break;
            case -25:
                data = createResourceContent(R.string.SCHEDULED_SCAN_ABORTED_TITLE);
                break;
            case -24:
                data = createResourceContent(R.string.SCHEDULED_SCAN_STARTED);
                break;
            case -22:
                data = createUninstallContent();
                break;
            case -20:
                data = createExpiredContent();
                break;
            case -19:
                data = createIncompatibleVersionContent();
                break;
            case -18:
                data = createMessageContent(args);
                break;
            case -16:
                data = createRegisterPhoneContent();
                break;
            case -15:
                data = createActivateContent();
                break;
            case -14:
            case -13:
                // Both codes use one factory; the type picks the on or off wording.
                data = createBrowsingProtectionContent(type);
                break;
            case -12:
                // Like the other createResourceContent cases, this accepts zero or one argument;
                // any other count yields null.
                data = createResourceContent(R.string.INSTALLED_PACKAGE_SCAN_ABORTED_TITLE, args);
                break;
            case -11:
                data = createResourceContent(R.string.MEMORY_CARD_SCAN_ABORTED_TITLE);
                break;
            case -10:
                data = createResourceContent(R.string.FILE_IS_CLEAN_TITLE, args);
                break;
            case -9:
                data = createResourceContent(R.string.SCANNING_MEMORY_CARD_TITLE);
                break;
            case -8:
                data = createResourceContent(R.string.UNABLE_TO_SCAN_TITLE, args);
                break;
            case -7:
                // Same resource and arguments as -10, and the same auto-cancel flags; the two
                // differ only in their notification id, so each occupies its own slot.
                data = createResourceContent(R.string.FILE_IS_CLEAN_TITLE, args);
                break;
            case -6:
                data = createResourceContent(R.string.SCANNING_INSTALLED_PACKAGE_TITLE, args);
                break;
            case -5:
                data = createResourceContent(R.string.INFECTION_DETECTED_TITLE);
                break;
            case -4:
                data = createUpdateForInstallContent(args);
                break;
            case -3:
                data = createUpdateAvailableContent(args);
                break;
            case -2:
                data = createExpiringContent();
                break;
            default:
            	break;
        }

        return data;
    }

    /**
     * Treats the user as activated when LicenseState reports activation or a non-empty activation
     * code is stored. It picks the matching info string, formats it with a fixed product name, and
     * appends it after a blank line, e.g. "<expired text>\n\n<info text>".
     */
    private String appendTrialInfo(String notification) {
        LicenseState.getInstance();
        boolean actived = LicenseState.isActivated()
                || !TextUtils.isEmpty(ApplicationSettings.getInstance().getString(ApplicationSettings.Key.SAFE_ACTIVATION_CODE));
        int resourceId = actived
                ? R.string.SAFE_NOTIFICATION_ACTIVATED_INFO
                : R.string.SAFE_NOTIFICATION_TRIAL_INFO;
        String text = String.format("%s\n\n%s", notification,
                context.getString(resourceId, "Example Security Bundle"));
        return text;
    }

    private NotificationData createExpiredContent() {
        if (context == null) {
            return null;
        }
        // The app-op check, the settings read and the activity start are all inside this try, so
        // any failure there is swallowed and the notification is still built.
        try {
            // Show the UI once when notifications may not be posted
            if (!UiHelper.isAppOpAllowed(context, "OP_POST_NOTIFICATION")
                    && ApplicationSettings.getInstance().getInt(ApplicationSettings.Key.UI_LAUNCHED_ON_EXPIRATION_COUNT) == 0) {

                Intent intent = NotificationUtils.createMainIntent(context);
                // Starting an activity from a non-activity Context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // This stored count is the one checked above; once it is 1 the launch is skipped
                // on later calls.
                ApplicationSettings.getInstance().setInt(
                        ApplicationSettings.Key.UI_LAUNCHED_ON_EXPIRATION_COUNT, 1);
            }
        } catch (Exception e) {
            // ignored
        }

        NotificationData data = new NotificationData();
        data.title = context.getString(R.string.SERVICE_NOTIFICATION_TITLE);
        data.appName = "Example Handset Shield";

        String notification = null;
        String bigText = null;
        LicenseState.getInstance();
        // Constant condition: the trial branch is never taken
        boolean userHasTrial = !"".isEmpty();
        if (userHasTrial) {
            notification = context.getString(R.string.SAFE_NOTIFICATION_EXPIRED);
            bigText = appendTrialInfo(notification);
        } else {
            notification = context.getString(R.string.SERVICE_EXPIRED);
            bigText = null;
        }
        data.text = notification;
        data.bigText = bigText;

        return data;
    }

    private NotificationData createExpiringContent() {
        // The days left are cast to int before formatting; a value of 1 picks the "expires today"
        // string below.
        int daysLeft = (int) Subscription.getInstance().getExpiration().getDaysLeft();

        String title = context.getString(R.string.SERVICE_NOTIFICATION_TITLE);
        String notification = null;
        String bigText = null;
        LicenseState.getInstance();
        // Constant condition: the trial branch is never taken
        boolean userHasTrial = !"".isEmpty();
        if (userHasTrial) {
            notification = context.getString(R.string.SAFE_NOTIFICATION_EXPIRING, daysLeft);
            bigText = appendTrialInfo(notification);
        } else if (daysLeft == 1) {
            notification = context.getString(R.string.SERVICE_IS_GOING_TO_EXPIRE_TODAY);
            bigText = null;
        } else {
            notification = context.getString(R.string.SERVICE_IS_GOING_TO_EXPIRE, daysLeft);
            bigText = null;
        }

        NotificationData data = new NotificationData();
        data.title = title;
        data.appName = "Example Handset Shield";
        data.text = notification;
        data.bigText = bigText;

        return data;
    }

    /**
     * Requires exactly two arguments: args[0] is formatted as given and args[1] must be an
     * Integer, or the cast throws ClassCastException. Example: show(-3, "5.1", 7) fills both
     * placeholders.
     */
    private NotificationData createUpdateAvailableContent(Object... args) {
        if (context == null || args.length != 2) {
            return null;
        }

        String title = context.getString(R.string.SOFTWARE_UPDATE_NOTIFICATION_TITLE);
        String notification = context.getString(R.string.NEW_SOFTWARE_AVAILABLE, args[0], (Integer) args[1]);

        NotificationData data = new NotificationData();
        data.title = title;
        data.appName = "Example Handset Shield";
        data.text = notification;

        return data;
    }

    /**
     * Requires exactly one argument, formatted into the install-ready text.
     */
    private NotificationData createUpdateForInstallContent(Object... args) {
        if (context == null || args.length != 1) {
            return null;
        }

        String title = context.getString(R.string.SOFTWARE_UPDATE_NOTIFICATION_TITLE);
        String notification = context.getString(R.string.NEW_SOFTWARE_AVAILABLE_FOR_INSTALLATION, args[0]);

        NotificationData data = new NotificationData();
        data.title = title;
        data.appName = "Example Handset Shield";
        data.text = notification;

        return data;
    }

    private NotificationData createResourceContent(int resourceId, Object... args) {
        // Reduces to: return null when the Context is null or the argument count is neither 0 nor
        // 1. Example: two arguments make both halves true, so the result is null.
        if ((context == null || args.length != 0) && (context == null || args.length != 1)) {
            return null;
        }

        String notification = null;
        if (args.length == 0) {
            notification = context.getString(resourceId);
        } else {
            notification = context.getString(resourceId, args[0]);
        }

        NotificationData data = new NotificationData();
        // Title and text are the same formatted string, so ticker and body match.
        data.title = notification;
        data.appName = "Example Handset Shield";
        data.text = notification;

        return data;
    }

    private NotificationData createFullScanNeededContent() {
        if (context == null) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = context.getString(R.string.FULLSCAN_NEEDED);
        data.appName = "Example Handset Shield";
        data.text = context.getString(R.string.FULLSCAN_NEEDED);

        return data;
    }

    private NotificationData createEulaContent() {
        if (context == null) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = context.getString(R.string.EULA_TITLE);
        data.appName = "Example Handset Shield";
        data.text = context.getString(R.string.EULA_TITLE);

        return data;
    }

    /**
     * Requires exactly one argument, which must be a String; it becomes the body, while the
     * heading comes from a resource.
     */
    private NotificationData createLocateDisabledContent(Object... args) {
        if (context == null || args.length != 1) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = context.getString(R.string.LOCATE_DISABLE_NOTIFICATION);
        data.appName = "Example Handset Shield";
        data.text = (String) args[0];

        return data;
    }

    private NotificationData createSettingsChangedContent() {
        if (context == null) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = context.getString(R.string.SETTINGS_CHANGED_NOTIFICATION);
        data.appName = "Example Handset Shield";
        data.text = context.getString(R.string.SETTINGS_CHANGED_NOTIFICATION);

        return data;
    }

    private NotificationData createBrowsingProtectionContent(int type) {
        if (context == null) {
            return null;
        }

        // Type -13 gives the "on" text and any other value, in practice -14, gives the "off" text;
        // both are formatted with a fixed browser name.
        int statusResource = type == -13
                ? R.string.BROWSING_PROTECTION_IS_ON
                : R.string.BROWSING_PROTECTION_IS_OFF;


        NotificationData data = new NotificationData();
        // A null title leaves the ticker empty.
        data.title = null;
        data.appName = "Example Handset Shield";
        data.text = context.getString(statusResource, "Example Browser");

        return data;
    }

    private NotificationData createActivateContent() {
        if (context == null) {
            return null;
        }

        // The fixed header serves as both ticker and content title.
        String header = "Example Handset Shield";
        String notification = context.getString(R.string.PLEASE_ACTIVATE_FSECURE_MOBILE_SECURITY);
        NotificationData data = new NotificationData();
        data.title = header;
        data.appName = header;
        data.text = notification;

        return data;
    }

    private NotificationData createRegisterPhoneContent() {
        if (context == null) {
            return null;
        }

        String header = "Example Handset Shield";
        String notification = context.getString(R.string.PLEASE_REGISTER_PHONE_NUMBER);
        NotificationData data = new NotificationData();
        data.title = header;
        data.appName = header;
        data.text = notification;

        return data;
    }

    private NotificationData createIncompatibleVersionContent() {
        if (context == null) {
            return null;
        }

        String header = context.getString(R.string.INCOMPATIBLE_VERSION_TITLE);
        LicenseState.getInstance();
        String tail = context.getString(R.string.CHECK_UPDATES_FROM_ANDROID_MARKET);

        NotificationData data = new NotificationData();
        data.title = header;
        data.appName = "Example Handset Shield";
        data.text = tail;

        return data;
    }

    private NotificationData createUninstallContent() {
        if (context == null) {
            return null;
        }

        String header = "Example Handset Shield";
        // The same header is also formatted into the uninstall request.
        String notification = context.getString(R.string.PLEASE_UNINSTALL_APPLICATION, header);
        NotificationData data = new NotificationData();
        data.title = header;
        data.appName = header;
        data.text = notification;

        return data;
    }

    private NotificationData createIabErrorContent() {
        if (context == null) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = context.getString(R.string.IAB_NOTIF_PURCHASE_ERROR_TICKER);
        data.appName = "Example Handset Shield";
        data.text = context.getString(R.string.IAB_NOTIF_PURCHASE_ERROR_TEXT);

        return data;
    }

    private NotificationData createIabSuccessContent() {
        if (context == null) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = context.getString(R.string.IAB_NOTIF_PURCHASE_SUCCESS_TICKER);
        data.appName = "Example Handset Shield";
        data.text = context.getString(R.string.IAB_NOTIF_PURCHASE_SUCCESS_TEXT);

        return data;
    }

    private NotificationData createIabVerifyErrorContent() {
        if (context == null) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = context.getString(R.string.IAB_NOTIF_PURCHASE_ERROR_TICKER);
        data.appName = "Example Handset Shield";
        data.text = context.getString(R.string.IAB_NOTIF_PURCHASE_VERIFY_ERROR_TEXT);

        return data;
    }

    private NotificationData createActivationSmsContent(Object... args) {
        // Requires exactly two arguments; ticker and body both come from resources.
        if (context == null || args.length != 2) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = context.getString(R.string.ACTIVATION_SMS_TICKER);
        data.appName = "Example Handset Shield";
        data.text = context.getString(R.string.SUBSCRIPTION_RENEW_KEY);

        return data;
    }

    private NotificationData createBrowsingPluginContent() {
        if (context == null) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = context.getString(R.string.BROWSING_PLUGIN_URL_CHECK_NOTIFICATION);
        data.appName = "Example Handset Shield";
        data.text = context.getString(R.string.BROWSING_PLUGIN_URL_CHECK_NOTIFICATION);

        return data;
    }

    /**
     * Requires exactly two arguments; args[0] must be a String and supplies both ticker and body.
     */
    private NotificationData createMessageContent(Object... args) {
        if (context == null || args.length != 2) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = (String) args[0];
        // Same short name that show() uses as its fallback.
        data.appName = "Handset Shield";
        data.text = (String) args[0];

        return data;
    }

    /**
     * smallTitle becomes the content title, and bigTitle fills both text and the expanded text. On
     * API 16 and later bigTitle starts as a hint on how to disable notifications, kept for -46,
     * -44 and -23 and for -45 when no time limit applies; -47 and the time-limited branches of -45
     * replace it. Below API 16 those cases have no body. title is never set here, so the ticker
     * keeps the holder's default.
     */
    private NotificationData createAlertContent(int type, Object... args) {
        String smallTitle = null;
        String bigTitle = null;

        NotificationData data = new NotificationData();
        
        if (AndroidVersion.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN) {
            // On Android 4.1 or later tell how the notifications can be disabled
            bigTitle = context.getString(R.string.NOTIFICATION_TEXT_DISABLE_NOTIFICATIONS);
            
        }
        
        switch (type) {
        case -47:
            smallTitle = context.getString(R.string.PC_MALFUNCTION_TITLE);
            bigTitle = context.getString(R.string.PC_MALFUNCTION_NOTIFICATION_DESC);
            break;

        case -46:
            smallTitle = context.getString(R.string.NOTIFICATION_TEXT_STATISTICS_AVAILABLE);
            break;

        case -45: {
            smallTitle = context.getString(R.string.PARENTAL_CONTROL_ENABLED);
            // Type -45 expects args[0] as an Integer count of milliseconds and args[1] as a
            // Boolean; other types or counts throw here.
            int remainingTimerDuration = (Integer) args[0];

            boolean isTimeLimited = (Boolean) args[1];
            if (isTimeLimited && remainingTimerDuration > 0) {
                // Integer division drops the remainder at each step. Example: 5,400,000 ms is 90
                // minutes, which gives 1 hour and 30 minutes; 59,999 ms gives 0 hours and 0
                // minutes.
                int totalTimeLimitMinutes = remainingTimerDuration / 60000;
                int limitHours = totalTimeLimitMinutes / 60;
                int limitMinutes = totalTimeLimitMinutes - (limitHours * 60);
                bigTitle = context.getString(R.string.TIME_LIMIT_NOTIFICATION_TIME_REMAINING, limitHours, limitMinutes);
            } else if (isTimeLimited && remainingTimerDuration <= 0) {
                Intent intent = new Intent(context, PasswordVerificationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.fsecure.activitymonitor.extra.EXTRA_ADD_ADHOC_TIME_REQUESTED", true);
                // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent matching this intent and
                // request code 0 and makes a new one.
                PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                bigTitle = context.getString(R.string.TIME_LIMIT_NOTIFICATION_TIMES_UP);
                Action action = new Action(R.drawable.ic_add_string, context.getText(R.string.TIME_LIMIT_ADD_MORE_TIME), pi);
                data.actions.add(action);
            }
            break;
        }

        case -44:
            // The button is added only on API 16 and later; it opens this package's app details
            // screen, where notifications can be turned off.
            if (AndroidVersion.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                Action action = new Action(R.drawable.icon_setting_apps_white, context.getText(R.string.NOTIFICATION_BUTTON_DISABLE_NOTIFICATIONS), pi);
                data.actions.add(action);
            }

            smallTitle = context.getString(R.string.FEATURE_TITLE_ENABLED_SAFE_BROWSING);
            break;

        case -23:
            smallTitle = context.getString(R.string.HOME_VIEW_STATUS_DEVICE_PROTECTED);
            break;
        default:
            break;
        }
        
        data.appName = smallTitle;
        data.text = bigTitle;
        data.bigText = bigTitle;

        return data;
    }

    private NotificationData createSecurityCodeResetContent() {
        if (context == null) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = null;
        data.appName = "Example Handset Shield";
        data.text = context.getString(R.string.SECURITY_CODE_RESET_NOTIFICATION);

        return data;
    }

    private NotificationData createNoLicenseContent() {
        if (context == null) {
            return null;
        }

        NotificationData data = new NotificationData();
        data.title = null;
        data.appName = "Example Handset Shield";
        data.text = context.getString(R.string.NO_LICENSE_SECURITY_TURNED_OFF, "Handset Shield");

        return data;
    }

    /**
     * Requires exactly one argument, which must be a PushNotificationMessage. Its title becomes
     * the content title, and when that title is null or empty show() substitutes the short app
     * name.
     */
    private NotificationData createPushContent(Object... args) {
        if (context == null || args.length != 1) {
            return null;
        }
        PushNotificationMessage noti = (PushNotificationMessage) args[0];

        NotificationData data = new NotificationData();
        data.appName = noti.title;
        data.text = noti.message;

        return data;
    }
}
