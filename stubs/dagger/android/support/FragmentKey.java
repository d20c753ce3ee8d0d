/*
 * Replacement of dagger-android-support (androidx-typed): only the members the app calls.
 */
package dagger.android.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import androidx.fragment.app.Fragment;

import dagger.MapKey;

/** Map key of an injector factory bound for an androidx Fragment class. */
@MapKey
@Target(ElementType.METHOD)
public @interface FragmentKey {
    Class<? extends Fragment> value();
}
