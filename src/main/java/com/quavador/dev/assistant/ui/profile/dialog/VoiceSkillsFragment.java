/*
 * Shows the list of skill introductions and opens one in a web page when it is tapped. Dagger
 * injects the ViewModel factory on attach, and ButterKnife binds the RecyclerView when the view is
 * created. onActivityCreated then gets the ViewModel, attaches an IntroViewAdapter and observes
 * the introduction list, so each emission replaces the adapter's rows. Taps come back through
 * onClicked with the tapped entry.
 */
package com.quavador.dev.assistant.ui.profile.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.entry.SkillIntroduction;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class VoiceSkillsFragment extends AppBaseFragment implements IntroViewAdapter.OnItemClickedListener {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private VoiceSkillsViewModel mViewModel;


    public static VoiceSkillsFragment newInstance() {
        return new VoiceSkillsFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set when
        // onActivityCreated uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.voice_skills_fragment, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment, so it and its LiveData survive configuration
        // changes.
        mViewModel = ViewModelProviders.of(this, viewModelFactory).get(VoiceSkillsViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final IntroViewAdapter introViewAdapter = new IntroViewAdapter(this);
        recyclerView.setAdapter(introViewAdapter);
        // Observing with the view lifecycle owner stops updates once the view is destroyed and
        // avoids stacking observers when the view is recreated.
        mViewModel.getIntroduction().observe(getViewLifecycleOwner(), list -> introViewAdapter.setSkillIntroductions(list));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public int getTitleResource() {
        return R.string.main_dialog_title;
    }

    @Override
    public void onClicked(SkillIntroduction introduction) {
        String data = introduction.getData();
        // An entry without a data URL cannot be opened and only shows a short toast. Otherwise its
        // title and URL are passed as extras to the web route.
        if (data != null) {
            ARouter.getInstance().build("/main/activity/web")
                    .withString("title", introduction.getTitle())
                    .withString("url", data)
                    .navigation();
        } else {
            Toast.makeText(getContext(), "资源未添加", Toast.LENGTH_SHORT).show();
        }
    }
}
