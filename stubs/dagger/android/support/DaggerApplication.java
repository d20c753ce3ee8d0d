/*
 * Replacement of dagger-android-support (androidx-typed): only the members the app calls.
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/** A {@link dagger.android.DaggerApplication} that also injects androidx fragments. */
public abstract class DaggerApplication extends dagger.android.DaggerApplication
        implements HasSupportFragmentInjector {

    DispatchingAndroidInjector<Fragment> supportFragmentInjector;

    @Override
    protected abstract AndroidInjector<? extends DaggerApplication> applicationInjector();

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }
}
