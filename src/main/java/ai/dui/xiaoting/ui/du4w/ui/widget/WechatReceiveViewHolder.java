/*
 * Shows messages from one sender, at most three of them, with a reply button and, when the
 * sender's id is not positive, an add-contact button. bind stores the widget as each button's tag,
 * so onClick reads the card that was bound when the click happened. Both buttons send a local
 * broadcast that carries the sender's name under "from" to receivers registered for those actions.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget;

import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.WechatReceiveWidget;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

public class WechatReceiveViewHolder extends BaseViewHolder implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvAdd;
    private ListView listView;
    private Button btnReply;

    private MessageAdapter adapter;

    public WechatReceiveViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAdd = (TextView) findViewById(R.id.tv_add);

        listView = (ListView) findViewById(R.id.tv_msg);
        btnReply = (Button) findViewById(R.id.btn_reply);

        tvAdd.setOnClickListener(this);
        btnReply.setOnClickListener(this);

        adapter = new MessageAdapter(inflater);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getResLayout() {
        return R.layout.list_dialog_wechat_receive;
    }

    @Override
    public void bind(BaseWidget baseWidget, FragmentManager fragmentManager) {
        final WechatReceiveWidget wechat = (WechatReceiveWidget) baseWidget;
        this.tvTitle.setText(wechat.getFrom());
        // The tag, not a field, links each click to its card, because holders are reused for
        // different cards.
        this.btnReply.setTag(wechat);
        this.tvAdd.setTag(wechat);
        // A positive fromId hides the add button, while 0 or -1 shows it. Each bind also resets a
        // button that an earlier click hid.
        if (wechat.getFromId() > 0) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
        }
        this.adapter.setMessages(wechat.getMessages());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each button was tagged in bind, so the cast holds for both ids.
        WechatReceiveWidget tag = (WechatReceiveWidget) view.getTag();
        if (R.id.btn_reply == id) {
            LocalBroadcastManager.getInstance(view.getContext())
                    .sendBroadcast(new Intent("ai.dui.xiaoting.du4w.intent.ACTION_REPLY_CONTACT")
                            .putExtra("from", tag.getFrom()));
        } else if (R.id.tv_add == id) {
            LocalBroadcastManager.getInstance(view.getContext())
                    .sendBroadcast(new Intent("ai.dui.xiaoting.du4w.intent.ACTION_ADD_CONTACT")
                            .putExtra("from", tag.getFrom()));
            // Hidden as soon as it is clicked; the next bind decides visibility again from fromId.
            tvAdd.setVisibility(View.GONE);
        }
    }

    private static class MessageAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        MessageAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        private List<String> messages;

        public void setMessages(List<String> messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            int size = messages == null ? 0 : messages.size();
            // Caps the list at three rows: 5 messages show 3, 4 show 3 and 2 show 2.
            return size >= 4 ? 3 : size;
        }

        @Override
        public String getItem(int i) {
            return messages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // The item layout's root must be a TextView, because the cast below assumes it.
                view = inflater.inflate(R.layout.item_wechat_message, null);
            }
            String msg = getItem(i);
            ((TextView) view).setText(msg);
            return view;
        }
    }
}
