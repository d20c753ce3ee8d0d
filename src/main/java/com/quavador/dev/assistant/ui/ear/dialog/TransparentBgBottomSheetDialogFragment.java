/*
 * Bottom sheet dialog fragment base that clears the sheet container's background and keeps the
 * dialog open on outside taps.
 */
package com.quavador.dev.assistant.ui.ear.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TransparentBgBottomSheetDialogFragment extends BottomSheetDialogFragment {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The parent of the fragment's view is the sheet container; getView() must be non-null, so
    // subclasses must return a view.
    View view = (View) getView().getParent();
    view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    getDialog().setCanceledOnTouchOutside(false);
  }
}
