package com.quavador.dev.assistant;

import static org.robolectric.Shadows.shadowOf;

import ai.dui.xiaoting.pbsv.player.LocalPlayerService;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import org.robolectric.Robolectric;

/**
 * The application under Robolectric (which uses a class named Test + the manifest's application
 * class when there is one). Robolectric creates no service on bindService, so this plays the
 * system for the service the application's own set-up binds (UriResource binds the
 * LocalPlayerService the manifest declares): it answers that bind with the service's binder.
 */
public class TestSmaApplication extends SmaApplication {

    @Override
    public void onCreate() {
        answerBinds(this, Robolectric.setupService(LocalPlayerService.class));
        super.onCreate();
        // a test sees the services that it starts or binds, not those of the start-up
        shadowOf(this).clearStartedServices();
    }

    /** Answers the app's binds to the service's class with the service's binder, as the system would, and returns it. */
    public static IBinder answerBinds(Application app, Service service) {
        Intent intent = new Intent(app, service.getClass());
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, service.getClass()), binder);
        return binder;
    }
}
