/*
 * Binds a list of NameBean items to rows that show a name and, when the checkbox flag given at
 * construction is set, a checkbox that mirrors each bean's checked state. The adapter is itself
 * the checkbox listener for every row. onBindViewHolder stores the bound bean as the checkbox tag,
 * and onCheckedChanged reads that tag, writes the new state back to the bean and forwards only
 * real changes to the registered OnItemCheckedListener. setDatas must be called before rows can
 * show data, and updateData swaps in a bean with a matching id and refreshes its row.
 */
package com.mcxtzhang.indexlib;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quavador.bt.assistant.R;

import java.util.List;

public class NameCheckedAdapter extends RecyclerView.Adapter<NameCheckedAdapter.ViewHolder>
        implements CompoundButton.OnCheckedChangeListener {

    protected List<NameBean> mDatas;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected boolean mChecked;
    private OnItemCheckedListener listener;

    public NameCheckedAdapter(Context mContext, boolean mChecked) {
        this.mContext = mContext;
        this.mChecked = mChecked;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<NameBean> getDatas() {
        return mDatas;
    }

    /**
     * Keeps the given list itself and makes no notify call, so the caller must refresh the view.
     */
    public NameCheckedAdapter setDatas(List<NameBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    /**
     * 用新数据替换id相同的条目并刷新
     */
    public void updateData(NameBean bean) {
        if (null == mDatas || mDatas.size() == 0 || null == bean) {
            return;
        }

        int size = mDatas.size();
        NameBean currentBean;
        for (int i = 0; i < size; i++) {
            currentBean = mDatas.get(i);
            // Every entry with an equal id is replaced, not just the first. Each stored bean's
            // getId() must be non-null because equals is called on it.
            if (currentBean.getId().equals(bean.getId())) {//比对一致的item更新状态
                mDatas.set(i,bean);//同时更新上级容器列表
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 设置check状态变化的listener
     */
    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public NameCheckedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the adapter as the listener so that every holder reports checkbox changes to
        // onCheckedChanged below.
        return new NameCheckedAdapter.ViewHolder(mInflater.inflate(R.layout.
                list_item_friend_check, parent, false),this);
    }

    @Override
    public void onBindViewHolder(NameCheckedAdapter.ViewHolder holder, final int position) {
        final NameBean currentBean = mDatas.get(position);

        holder.name.setText(currentBean.getName());
        holder.select.setTag(currentBean);//需要配合CompoundButton.OnCheckedChangeListener解决check状态
        if(mChecked){//可以添加checkbox
            holder.select.setVisibility(View.VISIBLE);
            // The tag already points at this bean, so the listener call that setChecked triggers
            // finds the bean's state unchanged and does nothing. Rebinding a recycled row
            // therefore neither changes the previous bean nor fires the listener.
            holder.select.setChecked(currentBean.isChecked());
        }else{
            holder.select.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NameBean tag = (NameBean) buttonView.getTag();
        if (null == tag) {
            return;
        }
        boolean preIsChecked=tag.isChecked();
        //改变状态
        if(isChecked!=preIsChecked){
            tag.setChecked(isChecked);
            if(null!=listener){
                listener.onCheckedChanged(this,tag,isChecked);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        CheckBox select;
        View content;

        public ViewHolder(View itemView, CompoundButton.OnCheckedChangeListener listener) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            select = (CheckBox) itemView.findViewById(R.id.cb_item_selected);
            content=itemView;
            select.setOnCheckedChangeListener(listener);

        }
    }








    /**
     * Receives the adapter, the bean whose checked field has already been updated, and the new
     * state.
     */
    public interface OnItemCheckedListener{
        void onCheckedChanged(NameCheckedAdapter adaper,NameBean currentBean,boolean isCheck);
    }
}
