/*
 * Drives NotificationHelper through show() and createNotification() for each listed type and reads
 * back what reached Robolectric's NotificationManager shadow: ticker, title, text, big text,
 * icons, flags, priority and actions. The subscription tests seed ApplicationSettings first,
 * because the expiry text and the expired-subscription screen launch come from stored values.
 * setOpMode makes the notification app op allowed or ignored. The last tests pin down the helper's
 * contract: createNotification builds without posting, and show returns false and posts nothing
 * for an unknown type or a wrong argument count.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.fsecure.ms.fsecure_pc.R;
import com.fsecure.ms.push.PushNotificationMessage;
import com.fsecure.ms.settings.ApplicationSettings;
import com.fsecure.ms.ui.PasswordVerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    private static final long HOUR_MS = 60L * 60 * 1000;

    private Application app;
    private NotificationHelper helper;
    /**
     * Robolectric's record of everything posted to the real NotificationManager, read back by id.
     */
    private ShadowNotificationManager posted;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        helper = new NotificationHelper(app);
        posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Looks up the posted notification with the type as its id, so these tests rely on the helper
     * posting each type under that id.
     */
    private Notification show(int type, Object... args) {
        assertTrue(helper.show(type, args));
        return posted.getNotification(type);
    }

    /**
     * Returns a real null when there is no ticker, so assertNull can check that a type sets none.
     */
    private static String ticker(Notification n) {
        return n.tickerText == null ? null : n.tickerText.toString();
    }

    /**
     * String.valueOf turns a missing extra into the string "null", so a wrong or absent title
     * fails as a mismatch rather than as a NullPointerException.
     */
    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String bigText(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
    }

    private void assertTickerAndText(String expected, Notification n) {
        assertEquals(expected, ticker(n));
        assertEquals(expected, text(n));
    }

    /**
     * Requires exactly one action, then unwraps its PendingIntent through the shadow to get the
     * Intent it would fire.
     */
    private static Intent actionIntent(Notification n) {
        assertEquals(1, n.actions.length);
        return shadowOf(n.actions[0].actionIntent).getSavedIntent();
    }

    /**
     * Sets the mode for the same op name, uid and package that UiHelper.isAppOpAllowed reads, so
     * the helper sees posting as allowed or blocked.
     */
    private void setOpMode(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OP_POST_NOTIFICATION, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void scanStatus() {
        Notification infection = show(-5);
        assertTickerAndText("Infection detected", infection);
        assertEquals("Example Handset Shield", title(infection));
        assertEquals(R.drawable.icon_notification_infection_detected, infection.getSmallIcon().getResId());
        assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR, infection.flags);
        assertEquals(Notification.PRIORITY_HIGH, infection.priority);
        assertNotNull(infection.getLargeIcon());

        Notification scanning = show(-6, "game.apk");
        assertTickerAndText("Scanning game.apk", scanning);
        assertEquals(R.drawable.icon_notification, scanning.getSmallIcon().getResId());
        assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT,
                scanning.flags);
    }

    @Test
    public void subscriptionExpiringCountsWholeDaysLeft() {
        // Expiry is 5 days less 1 hour away: 119/24 hours is about 4.96 days, which
        // Expiration.getDaysLeft rounds up to 5. The few milliseconds between this write and the
        // read do not change the result.
        ApplicationSettings.getInstance().setLong(ApplicationSettings.Key.SUBSCRIPTION_EXPIRATION_TIME,
                System.currentTimeMillis() + 5 * 24 * HOUR_MS - HOUR_MS);
        Notification n = show(-2);
        assertEquals("Subscription", ticker(n));
        assertEquals("Your subscription expires in 5 days.", text(n));
    }

    @Test
    public void subscriptionEndingWithinTheDayExpiresToday() {
        // One hour left gives ceil(1/24) = 1 day, and the expected text shows that a single day
        // left reads as "today".
        ApplicationSettings.getInstance().setLong(ApplicationSettings.Key.SUBSCRIPTION_EXPIRATION_TIME,
                System.currentTimeMillis() + HOUR_MS);
        assertEquals("Your subscription expires today.", text(show(-2)));
    }

    @Test
    public void subscriptionExpiredOpensTheMainScreenOnceWhenPostingIsNotAllowed() {
        setOpMode(AppOpsManager.MODE_IGNORED);
        // With posting ignored, the first expired notice also opens the launcher screen and sets
        // the launch count to 1.
        Notification n = show(-20);
        assertEquals("Subscription", ticker(n));
        assertEquals("Your subscription has expired.", text(n));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PasswordVerificationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, ApplicationSettings.getInstance().getInt(ApplicationSettings.Key.UI_LAUNCHED_ON_EXPIRATION_COUNT));

        // The second call finds the count already set and opens nothing more, so the screen opens
        // only once.
        show(-20);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void subscriptionExpiredOpensNothingWhenPostingIsAllowed() {
        // When posting is allowed, the notification alone is enough and no activity starts.
        setOpMode(AppOpsManager.MODE_ALLOWED);
        show(-20);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void softwareUpdate() {
        // This type takes two arguments, a version string and a size in KB, which both appear in
        // the text.
        Notification available = show(-3, "2.0", 42);
        assertEquals("Software update", ticker(available));
        assertEquals("Version 2.0 is available (42 KB).", text(available));
        assertEquals("Version 2.1 is ready to install.", text(show(-4, "2.1")));
    }

    @Test
    public void activationAndLicence() {
        Notification activate = show(-15);
        assertEquals("Example Handset Shield", ticker(activate));
        assertEquals("Please activate Handset Shield.", text(activate));
        assertEquals("Please register your phone number.", text(show(-16)));

        Notification sms = show(-40, "code", "sender");
        assertEquals("Activation message received", ticker(sms));
        assertEquals("Tap to enter your subscription key.", text(sms));
        assertEquals(Notification.PRIORITY_HIGH, sms.priority);
        assertEquals(0, sms.flags);

        assertEquals("Handset Shield has no licence. Security is turned off.", text(show(-43)));
    }

    @Test
    public void productAlerts() {
        String hint = "You can turn these notifications off in the app's settings.";
        Notification protectedDevice = show(-23);
        assertNull(ticker(protectedDevice));
        assertEquals("Your device is protected", title(protectedDevice));
        assertEquals(hint, text(protectedDevice));
        assertEquals(hint, bigText(protectedDevice));
        assertEquals("New statistics are available", title(show(-46)));
        Notification pc = show(-47);
        assertEquals("Computer protection problem", title(pc));
        assertEquals("Protection on your computer is not working properly.", bigText(pc));

        Notification browsing = show(-44);
        assertEquals("Safe browsing is on", title(browsing));
        assertEquals("Settings", browsing.actions[0].title.toString());
        Intent details = actionIntent(browsing);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
    }

    @Test
    public void parentalControlShowsTimeLeftOrOffersMoreTime() {
        // 5400000 ms is 90 minutes, shown as "1 h 30 min"; with time remaining there is no action.
        Notification running = show(-45, 5400000, true);
        assertEquals("Parental control is on", title(running));
        assertEquals("Time left: 1 h 30 min", text(running));
        assertEquals(0, running.actions == null ? 0 : running.actions.length);

        // Zero time left switches to the "time is up" text and adds one action. Its intent opens
        // the launcher screen with the add-time extra set to true.
        Notification timesUp = show(-45, 0, true);
        assertEquals("Time is up for today.", bigText(timesUp));
        assertEquals("Add more time", timesUp.actions[0].title.toString());
        Intent add = actionIntent(timesUp);
        assertEquals(PasswordVerificationActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("com.fsecure.activitymonitor.extra.EXTRA_ADD_ADHOC_TIME_REQUESTED", false));
    }

    @Test
    public void purchaseResults() {
        Notification error = show(-31);
        assertEquals("Purchase failed", ticker(error));
        assertEquals("The purchase could not be completed.", text(error));
        Notification success = show(-32);
        assertEquals("Purchase completed", ticker(success));
        assertEquals("Thank you, your subscription is now valid.", text(success));
        assertEquals("The purchase could not be verified.", text(show(-33)));
    }

    @Test
    public void browsingProtection() {
        Notification on = show(-13);
        assertNull(ticker(on));
        assertEquals("Browsing protection is on for Example Browser", text(on));
        assertEquals(Notification.FLAG_ONGOING_EVENT, on.flags);
        assertEquals("Browsing protection is off for Example Browser", text(show(-14)));
        assertEquals("Checking web addresses opened in the browser", text(show(-41)));
    }

    @Test
    public void pushMessage() {
        Notification n = show(-48, new PushNotificationMessage("News", "A new feature is here"));
        assertEquals("News", title(n));
        assertEquals("A new feature is here", text(n));
        // An empty push title falls back to the app's short name.
        assertEquals("Handset Shield", title(show(-48, new PushNotificationMessage("", "Hello"))));
    }

    @Test
    public void plainMessageIsInsistent() {
        // The second argument may be null, but it must be passed: the refusal test shows that one
        // argument alone is rejected.
        Notification n = show(-18, "Check your device", null);
        assertTickerAndText("Check your device", n);
        assertEquals("Handset Shield", title(n));
        assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT, n.flags);
    }

    @Test
    public void otherStatus() {
        Notification incompatible = show(-19);
        assertEquals("This version is not compatible with your device", ticker(incompatible));
        assertEquals("Check for updates in the app store.", text(incompatible));
        assertEquals("Please uninstall Example Handset Shield.", text(show(-22)));

        Notification eula = show(-28);
        assertTickerAndText("Please accept the licence terms", eula);
        assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR, eula.flags);
        assertEquals(Notification.PRIORITY_HIGH, eula.priority);

        Notification locate = show(-29, "Turn location on to find your device");
        assertEquals("Locate is disabled", ticker(locate));
        assertEquals("Turn location on to find your device", text(locate));
        assertTickerAndText("Settings have been changed", show(-30));
        assertEquals("Your security code has been reset.", text(show(-42)));
    }

    /**
     * Flags and priority are set by the type: a clean scan result only auto-cancels at default
     * priority, while a start notice also auto-cancels but at high priority.
     */
    @Test
    public void flagsAndPriorityFollowTheType() {
        Notification clean = show(-7, "a.txt");
        assertEquals(Notification.FLAG_AUTO_CANCEL, clean.flags);
        assertEquals(Notification.PRIORITY_DEFAULT, clean.priority);

        Notification started = show(-24);
        assertEquals(Notification.FLAG_AUTO_CANCEL, started.flags);
        assertEquals(Notification.PRIORITY_HIGH, started.priority);
    }

    @Test
    public void createNotificationBuildsWithoutPosting() {
        // The boolean is passed as false here, and the test expects the same content show(-3)
        // produces while nothing reaches the manager.
        Notification n = helper.createNotification(-3, false, "2.0", 42);
        assertEquals("Software update", ticker(n));
        assertEquals("Version 2.0 is available (42 KB).", text(n));
        assertEquals(0, posted.size());
    }

    /**
     * Each call must return false and post nothing. -1 and 5 are not listed types. -3, -18 and -40
     * each need two arguments, -6 takes exactly one, and -48 needs its message.
     */
    @Test
    public void refusesUnlistedTypesAndWrongArgCounts() {
        assertFalse(helper.show(-1));
        assertFalse(helper.show(5));
        assertFalse(helper.show(-3, "2.0"));
        assertFalse(helper.show(-18, "text"));
        assertFalse(helper.show(-40, "code"));
        assertFalse(helper.show(-6, "a", "b"));
        assertFalse(helper.show(-48));
        assertEquals(0, posted.size());
    }
}
