package com.quavador.dev.assistant.ui.widget.picture;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.ui.AppBaseFragment;

import java.util.ArrayList;

/**
 * Shows the pictures picked for a feedback full screen, one zoomable page each, opened at the
 * tapped one. Arguments: "arg_uris" (the picture uris) and "arg_position".
 */
public class PhotoViewShowFragment extends AppBaseFragment {

    public static final String ARG_URIS = "arg_uris";
    public static final String ARG_POSITION = "arg_position";

    @BindView(R.id.id_view_pager)
    PhotoViewPager idViewPager;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_view_show, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = requireArguments();
        ArrayList<Uri> uris = args.getParcelableArrayList(ARG_URIS);
        idViewPager.setAdapter(new PhotoViewAdapter(uris, requireActivity()));
        idViewPager.setCurrentItem(args.getInt(ARG_POSITION));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
