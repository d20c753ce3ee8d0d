/*
 * Registers a Dagger subcomponent that injects the fields of WechatContactFragment and adds its
 * builder to the fragment injector map under the fragment's class. When the fragment asks for
 * injection, dagger.android finds that key, builds the subcomponent from the builder and injects
 * the fragment's fields.
 */
package com.quavador.dev.assistant.di;

import androidx.fragment.app.Fragment;

import com.quavador.dev.assistant.ui.profile.wechat.WechatContactFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * <p>description:微信联系人列表 fragment dagger 相关</p>
 */
@Module(subcomponents = ActivityBuilder_WechatContactFragmentInjector.WechatContactFragmentSubcomponent.class)
public abstract class ActivityBuilder_WechatContactFragmentInjector {
    /**
     * The private constructor stops anyone from creating the module; Dagger uses only its
     * annotations.
     */
    private ActivityBuilder_WechatContactFragmentInjector() {
    }

    @Subcomponent
    public interface WechatContactFragmentSubcomponent extends AndroidInjector<WechatContactFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WechatContactFragment> {
        }
    }

    /**
     * Uses the support FragmentKey, which matches the androidx Fragment type in the map value.
     */
    @Binds
    @IntoMap
    @FragmentKey(WechatContactFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            WechatContactFragmentSubcomponent.Builder builder);
}
