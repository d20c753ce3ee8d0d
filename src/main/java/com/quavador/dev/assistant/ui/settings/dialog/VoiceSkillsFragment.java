/*
 * Lists voice skill introductions and opens the chosen one's page in a web dialog. Dagger injects
 * the view model factory in onAttach, and ButterKnife binds the RecyclerView in onCreateView.
 * onActivityCreated then builds the view model with that factory, attaches an adapter and observes
 * the introductions LiveData, handing each new list to the adapter. Row clicks come back through
 * onClicked.
 */
package com.quavador.dev.assistant.ui.settings.dialog;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

    public static VoiceSkillsFragment newInstance() {
        return new VoiceSkillsFragment();
    }

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private VoiceSkillsViewModel mViewModel;

    @Override
    public void onAttach(Context context) {
        // Injection runs first so viewModelFactory is set by the time onActivityCreated reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voice_skills_fragment, container, false);
        // The Unbinder is kept so onDestroyView can release the bound view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // exists, including across configuration changes.
        mViewModel = ViewModelProviders.of(this, viewModelFactory).get(VoiceSkillsViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final IntroViewAdapter adapter = new IntroViewAdapter(this);
        recyclerView.setAdapter(adapter);
        // With the fragment as owner, LiveData delivers updates only while it is at least started
        // and removes the observer when it is destroyed.
        mViewModel.getIntroduction().observe(this, adapter::setSkillIntroductions);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView field once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onClicked(SkillIntroduction introduction) {
        String data = introduction.getData();
        // The entry's data is used as the page URL; an entry without it only shows a short toast.
        if (data != null) {
            ARouter.getInstance().build("/main/activity/dialog-web")
                    .withString("title", introduction.getTitle())
                    .withString("url", data)
                    .navigation();
        } else {
            Toast.makeText(getContext(), "资源未添加", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getTitleResource() {
        return R.string.main_dialog_title;
    }
}
