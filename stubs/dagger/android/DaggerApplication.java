/*
 * Replacement of dagger-android (no served release is androidx-typed with the 4-map dispatching
 * injector the committed graph calls): only the members the app calls.
 */
package dagger.android;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

/**
 * An Application that injects itself with {@link #applicationInjector()} in onCreate and then
 * holds the dispatching injectors its component set.
 */
public abstract class DaggerApplication extends Application
        implements HasActivityInjector, HasServiceInjector {

    DispatchingAndroidInjector<Activity> activityInjector;
    DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    DispatchingAndroidInjector<Service> serviceInjector;
    DispatchingAndroidInjector<ContentProvider> contentProviderInjector;
    private volatile boolean needToInject = true;

    @Override
    public void onCreate() {
        super.onCreate();
        injectIfNecessary();
    }

    /** The component that injects this application. */
    protected abstract AndroidInjector<? extends DaggerApplication> applicationInjector();

    @SuppressWarnings("unchecked")
    private void injectIfNecessary() {
        if (needToInject) {
            synchronized (this) {
                if (needToInject) {
                    ((AndroidInjector<DaggerApplication>) applicationInjector()).inject(this);
                    if (needToInject) {
                        throw new IllegalStateException(
                                "The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication");
                    }
                }
            }
        }
    }

    /** Called by the component once its members injection has run. */
    void setInjected() {
        needToInject = false;
    }

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public DispatchingAndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }
}
