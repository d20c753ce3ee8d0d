package com.quavador.dev.assistant.ui.yousheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dev.assistant.ui.component.RoundTransform;
import com.quavador.dev.core.common.DpUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums of an audiobook module in a grid: cover and name.
 */
public class AlbumListAdapter extends BaseAdapter {

    private List<AlbumBean> data = new ArrayList<>();

    public void setData(List<AlbumBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AlbumBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            int size = DpUtils.dp2px(context, 100);
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, DpUtils.dp2px(context, 8), 0, DpUtils.dp2px(context, 8));
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(cover, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextColor(Color.parseColor("#FF141727"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            name.setMaxLines(2);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        AlbumBean album = data.get(position);
        ImageView cover = (ImageView) cell.getChildAt(0);
        if (!TextUtils.isEmpty(album.getFront_url())) {
            Picasso.get().load(album.getFront_url()).transform(new RoundTransform(DpUtils.dp2px(context, 6))).into(cover);
        } else {
            Picasso.get().cancelRequest(cover);
            cover.setImageDrawable(null);
        }
        ((TextView) cell.getChildAt(1)).setText(album.getName());
        return cell;
    }
}
