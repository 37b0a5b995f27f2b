/*
 * Base list adapter that owns the item list and hands view creation and binding to subclasses
 * through two abstract hooks. appendToList and clear change the list and redraw every row.
 * Subclasses read items with getItem and report taps through mOnItemClickListener, which is null
 * until a listener is set.
 */
package com.ixvera.qichenglive.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected LayoutInflater m_Inflater;
    protected Context m_Context;
    protected Activity m_Activity;
    protected OnItemClickListener<T> mOnItemClickListener;
    private final List<T> mList = new ArrayList<>();

    public AFinalRecyclerViewAdapter(Context context) {
        m_Context = context;
        // m_Activity is null when the context is not an Activity, for example the application
        // context.
        m_Activity = context instanceof Activity ? (Activity) context : null;
        m_Inflater = LayoutInflater.from(context);
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public List<T> getList() {
        // The live list is returned, so changes made through it are not announced to the
        // RecyclerView.
        return mList;
    }

    public void appendToList(List<T> list) {
        // A whole-set change is announced even when a single item is appended, so every row binds
        // again.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T obj);

        void onItemLongClick(View v, int position, T obj);
    }
}
