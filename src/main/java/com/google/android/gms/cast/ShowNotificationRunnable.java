/*
 * Runnable that holds a CastRemoteDisplayLocalService and its NotificationSettings; run passes
 * both to CastRemoteDisplayLocalService.access$5400 on whichever thread executes it.
 */
package com.google.android.gms.cast;

final class ShowNotificationRunnable implements Runnable {
    private CastRemoteDisplayLocalService service;
    private CastRemoteDisplayLocalService.NotificationSettings settings;

    ShowNotificationRunnable(CastRemoteDisplayLocalService service, CastRemoteDisplayLocalService.NotificationSettings settings) {
        this.service = service;
        this.settings = settings;
    }

    public final void run() {
        CastRemoteDisplayLocalService.access$5400(this.service, this.settings);
    }
}
