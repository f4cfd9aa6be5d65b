package notification;

/**
 * The state of the app's licence. There is no licence server and nothing activates the app, so
 * it is never activated.
 */
final class LicenseState {

    private static final LicenseState INSTANCE = new LicenseState();

    private LicenseState() {
    }

    static LicenseState getInstance() {
        return INSTANCE;
    }

    static boolean isActivated() {
        return false;
    }
}
