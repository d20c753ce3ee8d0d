package com.quavador.dev.assistant.ui.yousheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dev.core.common.DpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every audiobook module (ChildBatch) in a grid, by name.
 */
public class AllModuleAdapter extends BaseAdapter {

    private List<?> data = new ArrayList<>();

    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        TextView name = (TextView) convertView;
        if (name == null) {
            int padding = DpUtils.dp2px(context, 12);
            name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setPadding(padding, padding, padding, padding);
            name.setTextColor(Color.parseColor("#FF141727"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        name.setText(((ChildBatch) data.get(position)).getMouldName());
        return name;
    }
}
