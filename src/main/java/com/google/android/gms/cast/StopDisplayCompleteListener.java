/*
 * Handles completion of the Task<Void> that stops a remote display. It logs success or failure
 * through the service's zzeb. On failure, it reports Status 2202 to the callbacks. In both cases
 * it finishes by calling access$6300 with null.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class StopDisplayCompleteListener implements OnCompleteListener<Void> {
    private CastRemoteDisplayLocalService service;

    StopDisplayCompleteListener(CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    public final void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            this.service.zzeb("remote display stopped");
        } else {
            this.service.zzeb("Unable to stop the remote display, result unsuccessful");
            // The error callback gets Status code 2202 only when zzeuw.get() returns a non-null
            // object.
            if (this.service.zzeuw.get() != null) {
                ((CastRemoteDisplayLocalService.Callbacks) this.service.zzeuw.get()).onRemoteDisplaySessionError(new Status(2202));
            }
        }
        // Runs after either branch, so the null is passed whether or not the stop succeeded.
        CastRemoteDisplayLocalService.access$6300(this.service, null);
    }
}
