package com.quavador.dev.assistant;

import static org.robolectric.Shadows.shadowOf;

import ai.dui.xiaoting.pbsv.player.LocalPlayerService;

import android.content.ComponentName;
import android.content.Intent;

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
        Intent intent = new Intent(this, LocalPlayerService.class);
        LocalPlayerService service = Robolectric.setupService(LocalPlayerService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(this, LocalPlayerService.class), service.onBind(intent));
        super.onCreate();
        // a test sees the services that it starts or binds, not those of the start-up
        shadowOf(this).clearStartedServices();
    }
}
