/*
 * Delayed task that ThankYouActivity posts to its handler; when run, it calls gotoActivity to
 * leave the screen.
 */
package com.app.zapp.ui;

public final class GotoMainRunnable implements Runnable {
    public final ThankYouActivity activity;

    public GotoMainRunnable(ThankYouActivity thankYouActivity) {
        activity = thankYouActivity;
    }

    @Override
    public final void run() {
        activity.gotoActivity();

    }
}
