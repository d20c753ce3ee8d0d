/*
 * Bottom sheet that reports the outcome of a device pairing attempt and lets the user retry,
 * finish or close. Two flags in the fragment arguments choose one of three screens when the view
 * is built. The same flags decide whether the host is told to watch the bound state and whether
 * finishing opens the system Bluetooth settings. The host receives callbacks only if it implements
 * OnDeviceConnectListener; otherwise each button just dismisses.
 */
package com.quavador.dev.assistant.ui.ear.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.ear.OnDeviceConnectListener;

/**
 * 配对结果弹窗
 */
public class ConnectResultDialog extends TransparentBgBottomSheetDialogFragment {
  private static final String KEY_PAIR_RESULT = "key_pair_result";
  private static final String KEY_PAIR_HINT = "key_pair_hint";
  public static final String TAG = "ConnectResultDialog";

  /**
   * Both flags stay false when the fragment has no arguments at all, which gives the failure
   * screen.
   */
  private boolean mResult;
  private boolean mHint;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.tv_hint)
  TextView tvHint;

  @BindView(R.id.iv_result)
  ImageView ivResult;

  @BindView(R.id.reconnect_btn)
  Button btnReconnect;

  @BindView(R.id.finish_btn)
  Button btnFinish;

  public static ConnectResultDialog newInstance(boolean result, boolean hint) {
    ConnectResultDialog fragment = new ConnectResultDialog();
    Bundle args = new Bundle();
    args.putBoolean(KEY_PAIR_RESULT, result);
    args.putBoolean(KEY_PAIR_HINT, hint);
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      Bundle bundle = this.getArguments();
      // A bundle that is present but lacks the key defaults to success, unlike the no-arguments
      // case.
      mResult = bundle.getBoolean(KEY_PAIR_RESULT, true);
      mHint = bundle.getBoolean(KEY_PAIR_HINT, false);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.dialog_ear_pair_result, container, false);
    unbinder = ButterKnife.bind(this, layout);
    // Example: (true, true) shows the success screen, (true, false) the in-progress screen, and
    // (false, either) the failure screen with retry.
    if (mResult && mHint) {
      stateBounded();
    } else if (mResult) {
      stateBounding();
    } else {
      stateNone();
    }
    // Paired with unregisterBoundState in onDestroyView under the same condition; mListener is
    // already set because onAttach runs before onCreateView.
    if (mResult && mListener != null) {
      mListener.registerBoundState();
    }
    return layout;
  }

  @OnClick(R.id.reconnect_btn)
  public void onReconnect() {
    if (mListener != null) {
      mListener.gotoScanView();
    }
    dismiss();
  }

  @OnClick(R.id.finish_btn)
  public void onFinish() {
    if (mListener != null) {
      mListener.finishConnect();
      mListener.exitSelect();
    }
    dismiss();

    // Only the success-with-hint case opens the system Bluetooth settings, after the host has been
    // told to finish and exit.
    if (mResult && mHint) {
      startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
    }
  }

  @OnClick(R.id.btn_close)
  public void onCloseClicked(){
    if (mListener != null) {
      mListener.finishConnect();
    }
    dismiss();
  }

  public void stateBounding() {
    tvTitle.setText(R.string.device_connect_pair_bonding_title);
    tvHint.setVisibility(View.GONE);
    ivResult.setImageResource(R.drawable.img_bluetooth_connecting);
    // INVISIBLE rather than GONE keeps the buttons' space; while bonding, only the close button
    // acts.
    btnReconnect.setVisibility(View.INVISIBLE);
    btnFinish.setVisibility(View.INVISIBLE);
  }

  public void stateBounded() {
    tvTitle.setText(R.string.device_connect_pair_success_title);
    // When called from onCreateView, mHint is always true here, so the hint shows; the check
    // matters only for other callers.
    if (mHint) {
      tvHint.setVisibility(View.VISIBLE);
    } else {
      tvHint.setVisibility(View.GONE);
    }
    ivResult.setImageResource(R.drawable.img_bluetooth_success);
    btnReconnect.setVisibility(View.INVISIBLE);
    btnFinish.setVisibility(View.VISIBLE);
    btnFinish.setText(R.string.device_connect_exit);

  }

  public void stateNone() {
    tvTitle.setText(R.string.device_connect_pare_error_title);
    tvHint.setVisibility(View.GONE);
    ivResult.setImageResource(R.drawable.img_bluetooth_fail);
    btnReconnect.setVisibility(View.VISIBLE);
    btnFinish.setVisibility(View.VISIBLE);
    btnFinish.setText(R.string.device_connect_finish);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the bound view fields are null, so the state methods must not run later.
    unbinder.unbind();
    if (mResult && mListener != null) {
      mListener.unregisterBoundState();
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof OnDeviceConnectListener) {
      mListener = (OnDeviceConnectListener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  private Unbinder unbinder;
  private OnDeviceConnectListener mListener;
}
