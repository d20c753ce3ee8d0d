/*
 * Shows the stored contacts in a height-capped list, each row with a switch for the auto-speak
 * flag, and lets the user add, rename or delete contacts. Row clicks and switch changes both go to
 * the view model's setAutoSpeakEnabled. A long press tags the bottom sheet's edit and delete
 * buttons with the pressed contact, and onClick reads that tag back. The contact list reaches the
 * adapter through a LiveData observed from onActivityCreated. Dependencies are injected in
 * onAttach and handed to the view model before any of its data is read.
 */
package com.quavador.dev.assistant.ui.profile.wechat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.quavador.dev.assistant.service.wechat.WechatUtils;
import com.quavador.dev.assistant.ui.widget.MaxHeightListView;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class WechatContactFragment extends AppBaseFragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        OnItemCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.list_view) MaxHeightListView listView;

    @Inject WechatManager wechatManager;
    @Inject WechatRepository repository;
    @Inject WechatContactDao contactDao;

    private ContactAdapter adapter;
    private BottomSheetDialog bottomSheetDialog;
    private WechatContactViewModel mViewModel;

    private Unbinder unbinder;

    public static WechatContactFragment newInstance() {
        return new WechatContactFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wechat_contact, container, false);
        unbinder = ButterKnife.bind(this, view);

        this.adapter = new ContactAdapter(inflater, this);

        listView.setAdapter(this.adapter);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // Caps the list at the screen height minus 200 dp, rounded; for example, density 3 and
        // height 2000 px give 2000 - 600 = 1400 px.
        listView.setMaxHeight(metrics.heightPixels - (int) (200 * metrics.density + 0.5f));

        // The bottom sheet is built once per view creation and reused for every long press; only
        // the tags on its buttons change.
        View bottomSheet = inflater.inflate(R.layout.dialog_bottom_sheet_wechat_contact, null);
        bottomSheet.findViewById(R.id.edit).setOnClickListener(this);
        bottomSheet.findViewById(R.id.delete).setOnClickListener(this);
        bottomSheet.findViewById(R.id.cancel).setOnClickListener(this);

        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogStyle);
        bottomSheetDialog.setContentView(bottomSheet);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment.
        mViewModel = ViewModelProviders.of(this).get(WechatContactViewModel.class);

        // inject WechatContactViewModel
        mViewModel.inject(wechatManager, repository, contactDao);

        // inject must come before this call because getWechatContact reads from the DAO it
        // receives; each emission replaces the adapter's whole list.
        mViewModel.getWechatContact().observe(this, wechatContacts ->
                adapter.setData(wechatContacts));
    }

    @OnClick(R.id.btn_add)
    public void onAddClick() {
        addOrEditContact(null);
    }

    @Override
    public void onItemCheckedChanged(int position, boolean isChecked) {
        mViewModel.setAutoSpeakEnabled(adapter.getItem(position), isChecked);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WechatContact contact = adapter.getItem(position);
        // toggle contact
        mViewModel.setAutoSpeakEnabled(contact, !contact.isSpeak());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The edit and delete buttons carry the pressed contact as their tag; the cancel button
        // has no tag.
        Objects.requireNonNull(bottomSheetDialog.<View>findViewById(R.id.edit)).setTag(adapter.getItem(position));
        Objects.requireNonNull(bottomSheetDialog.<View>findViewById(R.id.delete)).setTag(adapter.getItem(position));
        bottomSheetDialog.show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The sheet closes for every button; cancel has a null tag and so does nothing more.
        bottomSheetDialog.dismiss();

        final WechatContact contact = (WechatContact) v.getTag();
        switch (v.getId()) {
            case R.id.edit:
                if (contact != null) {
                    addOrEditContact(contact);
                }
                break;
            case R.id.delete:
                if (contact != null) {
                    deleteContact(contact);
                }
                break;
        }
    }

    private void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private void deleteContact(final WechatContact contact) {
        AlertDialogMaker.show(getContext(),
                true,
                R.string.prompt,
                R.string.wechat_delete_contact_message,
                R.string.button_delete,
                R.string.button_negative,
                (dialog, which) -> mViewModel.delete(contact)
        );
    }

    /**
     * Opens one dialog for both cases: a null contact means add, otherwise it renames the given
     * contact and prefills its name.
     */
    private void addOrEditContact(final WechatContact contact) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_ios, null);
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.IosEditDialogStyle)
                .setView(dialogView).create();

        TextView title = dialogView.findViewById(R.id.title);
        title.setText(contact == null ? R.string.wechat_contact_add : R.string.wechat_contact_edit);
        final EditText editText = dialogView.findViewById(R.id.editText);
        if (contact == null) {
            editText.setHint(R.string.wechat_contact_add_edit_tip);
        } else {
            editText.setText(contact.getName());
        }
        dialogView.findViewById(R.id.negative).setOnClickListener(v -> dialog.dismiss());

        // The dialog closes before validation, so an empty or invalid name ends with only a toast,
        // and the user must reopen the dialog to retry.
        dialogView.findViewById(R.id.positive).setOnClickListener(v -> {
            dialog.dismiss();

            String nickname = editText.getText().toString();
            if (TextUtils.isEmpty(nickname)) {
                toast(getString(R.string.wechat_contact_add_failure_empty));
                return;
            }

            if (!WechatUtils.checkNameValid(nickname)) {
                toast(getString(R.string.wechat_contact_add_failure_invalid));
                return;
            }

            if (contact == null) {
                // saveName returns false when the repository refuses the name; the code reports
                // that with the repeat-failure message.
                boolean b = mViewModel.saveName(nickname);
                if (b) {
                    toast(getString(R.string.wechat_contact_add_success, nickname));
                    // After 400 ms the list jumps to its last row, by which time the observed list
                    // may have been refreshed with the new contact.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(adapter.getCount() - 1);
                        }
                    }, 400);
                } else {
                    toast(getString(R.string.wechat_contact_add_failure_repeat));
                }
            } else {
                // The rename is reported as a success without checking the result.
                mViewModel.updateName(contact, nickname);
                toast(getString(R.string.wechat_contact_add_success, nickname));
            }
        });

        dialog.show();
        editText.requestFocus();
        // The width is applied after show() so that it overrides the layout given to the window
        // when it was created.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.home_tip_width);
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the adapter and bottom sheet remain referenced by the fragment.
        unbinder.unbind();
    }

    @Override
    public int getTitleResource() {
        return R.string.frequent_contacts;
    }

    /**
     * Holds its own copy of the contact list and reports switch toggles by row position through
     * the listener passed in at construction.
     */
    private static final class ContactAdapter extends BaseAdapter
            implements CompoundButton.OnCheckedChangeListener {
        private List<WechatContact> contacts = new ArrayList<>();
        private LayoutInflater inflater;
        private OnItemCheckedChangeListener onItemCheckedChangeListener;

        ContactAdapter(LayoutInflater inflater, OnItemCheckedChangeListener onItemCheckedChangeListener) {
            this.inflater = inflater;
            this.onItemCheckedChangeListener = onItemCheckedChangeListener;
        }

        /**
         * A null list clears the rows instead of failing.
         */
        public void setData(List<WechatContact> contacts) {
            this.contacts.clear();
            if (contacts != null) {
                this.contacts.addAll(contacts);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public WechatContact getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_wechat_contact, null);
            }

            TextView tvName = (TextView) convertView.findViewById(R.id.name);
            Switch sw = (Switch) convertView.findViewById(R.id.sw_end);

            WechatContact item = getItem(position);
            tvName.setText(item.getName());
            // Recycled rows are re-tagged on every bind with their current position and the flag
            // value at bind time.
            sw.setTag(R.id.name, position);
            sw.setTag(R.id.sw_end, item.isSpeak());

            // The listener is detached while setChecked runs, so restoring a recycled switch's
            // state never reports a change for the wrong row.
            sw.setOnCheckedChangeListener(null);
            sw.setChecked(item.isSpeak());
            sw.setOnCheckedChangeListener(this);
            return convertView;
        }

        @Override
        public void onCheckedChanged(CompoundButton switchView, boolean isChecked) {
            final Object tag = switchView.getTag(R.id.name);
            boolean temp = (boolean) switchView.getTag(R.id.sw_end);
            // A change is reported only when the new state differs from the value recorded at bind
            // time and the position tag is an Integer.
            if (tag instanceof Integer && temp != isChecked) {
                if (onItemCheckedChangeListener != null) {
                    onItemCheckedChangeListener.onItemCheckedChanged((int) tag, isChecked);
                }
            }
        }
    }

}
