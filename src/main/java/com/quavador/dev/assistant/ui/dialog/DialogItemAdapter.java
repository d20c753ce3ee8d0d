/*
 * RecyclerView adapter over a list of speech widgets whose rows come from SpeechItemUiFactory by
 * view type. add() merges each new widget according to its show mode, either appending it or
 * replacing or moving an earlier widget of the same exact class. Every row is bound with the
 * shared dialog-running flag and whether it is the last row. mWidgetSize mirrors the list size:
 * addBottom and reset change it, while replacements and the remove-then-append of mode 3 leave it
 * unchanged.
 */
package com.quavador.dev.assistant.ui.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavador.dev.assistant.biz.speech.core.ui.ItemViewHolder;
import com.quavador.dev.assistant.biz.speech.core.ui.SpeechItemUiFactory;
import com.quavador.dev.speech.model.SpeechWidget;

import java.util.ArrayList;
import java.util.List;

public class DialogItemAdapter extends RecyclerView.Adapter<DlgItemViewHolder> {

    /**
     * Kept equal to mWidgets.size() and used for the last-row test and the bottom index.
     */
    private int mWidgetSize;
    private List<SpeechWidget> mWidgets = new ArrayList<>();
    private SpeechItemUiFactory mFactory = SpeechItemUiFactory.getInstance();

    private FragmentManager fm;
    private boolean mDlgRunning;


    public DialogItemAdapter(FragmentManager manager) {
        this.fm = manager;
    }

    @NonNull
    @Override
    public DlgItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemViewHolder itemViewHolder = mFactory.createView(viewType, inflater, parent);
        return new DlgItemViewHolder(itemViewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull DlgItemViewHolder holder, int position) {
        // Only the row at mWidgetSize - 1 is bound as last.
        holder.bind(mWidgets.get(position), mDlgRunning, position == mWidgetSize - 1, fm);
    }

    @Override
    public int getItemCount() {
        return mWidgets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same type reaches onCreateViewHolder, so the factory builds a matching holder.
        return mFactory.getType(mWidgets.get(position));
    }

    public synchronized void add(SpeechWidget newWidget) {
        int mode = newWidget.getShowMode();
        // Mode 1 example: with rows of classes A then B, a new B replaces row 1, while a new A is
        // appended as row 2.
        if (1 == mode) {
            // replace the last item if it has the same type
            SpeechWidget oldWidget = mWidgetSize > 0 ? mWidgets.get(mWidgetSize - 1) : null;
            if (oldWidget == null || !oldWidget.getClass().equals(newWidget.getClass())) {
                addBottom(newWidget);
            } else {
                mWidgets.set(mWidgetSize - 1, newWidget);
                notifyItemChanged(mWidgetSize - 1);
            }
        } else if (2 == mode) {
            // replace the first item of the same type in place
            boolean found = false;
            int index = -1;
            for (int i = 0; i < mWidgetSize; i++) {
                SpeechWidget oldWidget = mWidgets.get(i);
                // Class equality is exact, so a subclass does not match its parent class.
                if (oldWidget.getClass().equals(newWidget.getClass())) {
                    found = true;
                    index = i;
                    break;
                }
            }

            if (found) {
                mWidgets.set(index, newWidget);
                notifyItemChanged(index);
            } else {
                addBottom(newWidget);
            }
        } else if (3 == mode) {
            // remove the first item of the same type and append the new one at the bottom
            boolean found = false;
            int foundIndex = -1;
            for (int idx = 0; idx < mWidgetSize; idx++) {
                SpeechWidget oldWidget = mWidgets.get(idx);
                if (oldWidget.getClass().equals(newWidget.getClass())) {
                    found = true;
                    foundIndex = idx;
                    break;
                }
            }
            if (found) {
                // Example: with rows A, B, C and a new B2 of B's class, row 1 is removed to give
                // A, C, and then B2 is appended at index 2. The size stays 3.
                mWidgets.remove(foundIndex);
                notifyItemRemoved(foundIndex);
                mWidgets.add(newWidget);
                notifyItemInserted(mWidgetSize - 1);
            } else {
                addBottom(newWidget);
            }
        } else {
            // Modes other than 1, 2 and 3 always append.
            addBottom(newWidget);
        }
    }

    private void addBottom(SpeechWidget newWidget) {
        mWidgets.add(newWidget);
        mWidgetSize++;
        notifyItemInserted(mWidgetSize - 1);
    }

    public void reset() {
        mWidgets.clear();
        // The counter is reset together with the list so the last-row test stays correct.
        mWidgetSize = 0;
        notifyDataSetChanged();
    }

    public void setDialogState(boolean isRunning) {
        this.mDlgRunning = isRunning;
        // A full rebind gives every row the new running flag.
        notifyDataSetChanged();
    }
}
