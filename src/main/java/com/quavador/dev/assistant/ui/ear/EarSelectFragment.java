/*
 * Shows the selectable earphone models in a two-column grid and forwards a tapped model to the
 * hosting activity. onAttach injects the ViewModel factory and requires the host to implement
 * ConnectUiInteraction. onCreateView binds the RecyclerView. onActivityCreated builds the
 * ViewModel, layout manager, divider and adapter, then observes the ViewModel's list so each
 * emission replaces the adapter's contents. Clicks travel from holder to adapter to onClicked
 * here, then to showConnect on the host.
 */
package com.quavador.dev.assistant.ui.ear;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.entry.EarSelectItem;
import com.quavador.dev.assistant.ui.itemdecoration.GridDividerItemDecoration;
import com.quavador.dev.core.ui.AppBaseFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class EarSelectFragment extends AppBaseFragment implements EarSelectAdapter.OnEarSelectClickedListener{

    private EarSelectViewModel mViewModel;
    
    private ConnectUiInteraction uiInteraction;
    
    Unbinder unbinder;
    
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public static EarSelectFragment newInstance() {
        return new EarSelectFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before
        // onActivityCreated reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        
        // A host without ConnectUiInteraction fails here with a RuntimeException instead of on the
        // first click.
        if (context instanceof ConnectUiInteraction) {
            uiInteraction = (ConnectUiInteraction) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement ConnectUiInteraction");
        }
    }

    @Override
    public int getTitleResource() {
        return R.string.device_connect_ear_select_title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.ear_select_fragment, container, false);
        
        unbinder = ButterKnife.bind(this, inflate);
        
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the same ViewModel instance is returned across configuration
        // changes.
        mViewModel = ViewModelProviders.of(this, viewModelFactory).get(EarSelectViewModel.class);
        
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        
        recyclerView.addItemDecoration(new GridDividerItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.divider_grid)
        ));
        
        EarSelectAdapter adapter = new EarSelectAdapter(this);
        recyclerView.setAdapter(adapter);

        // Observing with the view lifecycle owner stops delivery when the view is destroyed; a
        // recreated view registers a new observer on a new adapter.
        mViewModel.getEarSelects().observe(getViewLifecycleOwner(), earSelectItems -> adapter.setEarSelect(earSelectItems));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife binding, after which recyclerView must not be used.
        unbinder.unbind();
    }

    @Override
    public void onClicked(EarSelectItem item) {
        uiInteraction.showConnect(item);
    }
}
