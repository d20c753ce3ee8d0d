/*
 * Wraps a bottom-sheet dialog holding one wheel picker over a list of strings. The sure button
 * reports the wheel's current index and the matching string to the listener, while the cancel
 * button only notifies it. Neither button closes the sheet; that is left to dismiss() or the
 * dialog's own behaviour.
 */
package com.quavador.dev.assistant.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavador.dev.assistant.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ywp.wheelpickerlib.widget.WheelView;

import java.util.List;

public class SingleWheelBottomDialog {
    private OnSingleWheelListener mListener;
    private BottomSheetDialog mBottomSheetDialog;

    public interface OnSingleWheelListener {
        void onSure(int position, String item);

        void onCancel();
    }

    public SingleWheelBottomDialog(Context context, @NonNull List<String> data, OnSingleWheelListener listener) {
        this.mListener = listener;
        mBottomSheetDialog = new BottomSheetDialog(context);
        View contentView = View.inflate(context, R.layout.dialog_single_wheel_bottom, null);
        WheelView wheelView = contentView.findViewById(R.id.id_single_wheel);
        // The adapter reads the caller's list on each call, so later changes to that list show up
        // on the next read.
        wheelView.setAdapter(new WheelView.WheelAdapter() {

            @Override
            protected int getItemCount() {
                return data.size();
            }

            @Override
            protected String getItem(int position) {
                return data.get(position);
            }
        });

        contentView.findViewById(R.id.id_sure).setOnClickListener(v -> {
            if (mListener != null) {
                // Index and item come from the same current position; with index 2 over [a, b, c]
                // the listener receives (2, "c").
                mListener.onSure(wheelView.getCurrentItem(), data.get(wheelView.getCurrentItem()));
            }
        });

        // With a null listener, both buttons do nothing.
        contentView.findViewById(R.id.id_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });

        mBottomSheetDialog.setContentView(contentView);

    }

    public void show() {
        mBottomSheetDialog.show();
    }

    public void dismiss() {
        mBottomSheetDialog.dismiss();
    }


}
