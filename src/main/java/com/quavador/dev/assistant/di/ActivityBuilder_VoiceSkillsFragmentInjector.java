/*
 * Registers a Dagger subcomponent that injects the fields of a VoiceSkillsFragment and adds its
 * builder to the fragment injector map under the fragment's class. When a VoiceSkillsFragment asks
 * for injection, dagger.android looks up that class key, builds the subcomponent from the builder
 * and injects the fragment.
 */
package com.quavador.dev.assistant.di;

import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.profile.dialog.VoiceSkillsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * <p>description:VoiceSkillsFragment 相关</p>
 */
@Module(subcomponents = ActivityBuilder_VoiceSkillsFragmentInjector.VoiceSkillsFragmentSubcomponent.class)
public abstract class ActivityBuilder_VoiceSkillsFragmentInjector {
    /**
     * The private constructor stops anyone from creating the module; Dagger only reads its
     * annotations and abstract binding.
     */
    private ActivityBuilder_VoiceSkillsFragmentInjector() {
    }

    @Subcomponent
    public interface VoiceSkillsFragmentSubcomponent extends AndroidInjector<VoiceSkillsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VoiceSkillsFragment> {
        }
    }

    /**
     * Puts the builder into the map as its factory, so a subcomponent is created only when a
     * fragment is injected.
     */
    @Binds
    @IntoMap
    @FragmentKey(VoiceSkillsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            VoiceSkillsFragmentSubcomponent.Builder builder);
}
