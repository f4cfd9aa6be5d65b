package notification;

import com.fsecure.ms.settings.ApplicationSettings;

/**
 * The subscription, whose expiry date the app keeps in ApplicationSettings.
 */
final class Subscription {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final Subscription INSTANCE = new Subscription();

    private Subscription() {
    }

    static Subscription getInstance() {
        return INSTANCE;
    }

    Expiration getExpiration() {
        return new Expiration(ApplicationSettings.getInstance().getLong(ApplicationSettings.Key.SUBSCRIPTION_EXPIRATION_TIME));
    }

    static final class Expiration {

        private final long time;

        Expiration(long time) {
            this.time = time;
        }

        /**
         * Whole days, rounded up, until the expiry date: a subscription that ends within the day
         * has 1 day left.
         */
        long getDaysLeft() {
            return (long) Math.ceil((time - System.currentTimeMillis()) / (double) DAY_MS);
        }
    }
}
