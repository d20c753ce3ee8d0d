/*
 * Lets the user pick the ear quick command stored in AppSettings. AppSettings is injected in
 * onAttach, and the view builds a RecyclerView with a SelectedListAdapter. onActivityCreated gets
 * the fragment-scoped QuickCmdSettingsViewModel, seeds it with the stored command id, and observes
 * its command list and selected index to drive the adapter. A tap saves the chosen id, and
 * onResume reads the stored id again so the highlighted row follows the saved setting.
 */
package com.quavador.dev.assistant.ui.ear.command;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.ui.ear.commen.SelectedItem;
import com.quavador.dev.assistant.ui.ear.commen.SelectedListAdapter;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.ui.AppBaseFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class QuickCmdSettingsFragment extends AppBaseFragment implements SelectedListAdapter.ItemSelectedListener {
    private final static String TAG = "QuickSettingsFragment";

    @Inject
    AppSettings appSettings;

    private Unbinder unbinder;
    private QuickCmdSettingsViewModel mViewModel;
    private SelectedListAdapter listAdapter;

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    public static QuickCmdSettingsFragment newInstance() {
        return new QuickCmdSettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so appSettings is set before any later lifecycle
        // method reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quick_cmd_settings_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        listAdapter = new SelectedListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewModel = ViewModelProviders.of(this).get(QuickCmdSettingsViewModel.class);
        // The id is set before the observers attach. LiveData delivers its latest value when an
        // observer becomes active, so the initial index still reaches the adapter.
        mViewModel.setCurrQuickCmd(appSettings.getEarQuickCommandIndex());
        mViewModel.getQuickCommands().observe(this, quickCmds -> listAdapter.setList(quickCmds));
        mViewModel.getCurrentIndex().observe(this, index -> listAdapter.setSelectedIndex(index));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onItemSelected does not update the view model, so this is where a newly stored id, from
        // here or elsewhere, is read back into it.
        mViewModel.setCurrQuickCmd(appSettings.getEarQuickCommandIndex());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemSelected(SelectedItem item) {
        QuickCmd cmd = (QuickCmd) item;
        ALog.d(TAG, "selected item: " + cmd.id);
        appSettings.setEarQuickCommand(cmd.id);
    }

    @Override
    public int getTitleResource() {
        return R.string.ear_quick_command;
    }
}
