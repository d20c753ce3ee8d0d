/*
 * Replacement of dagger-android-support (androidx-typed): only the members the app calls.
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/** Generated-form members injector of {@link DaggerApplication}. */
public final class DaggerApplication_MembersInjector {
  private DaggerApplication_MembersInjector() {}

  public static void injectSupportFragmentInjector(DaggerApplication instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }
}
