package com.google.android.gms.cast;

import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

/**
 * Plain stand-in for the Cast SDK's CastRemoteDisplayLocalService, whose obfuscated members and
 * javac-made accessors no served jar exposes: just the members that ShowNotificationRunnable and
 * StopDisplayCompleteListener call. It casts nothing.
 */
public class CastRemoteDisplayLocalService {

    public static class NotificationSettings {
    }

    public interface Callbacks {
        void onRemoteDisplaySessionError(Status status);
    }

    WeakReference<Callbacks> zzeuw = new WeakReference<>(null);

    void zzeb(String message) {
        Log.d("CastRemoteDisplay", message);
    }

    static void access$5400(CastRemoteDisplayLocalService service, NotificationSettings settings) {
    }

    static void access$6300(CastRemoteDisplayLocalService service, Object unused) {
    }
}
