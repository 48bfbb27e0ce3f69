package com.torrator.music.adapter.video;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Pager-style adapter over a list: subclasses create a holder and bind one item to it.
 */
public abstract class BaseRecAdapter<T> extends RecyclerView.Adapter<BaseRecViewHolder> {
    public List<T> list;
    /** Set from the RecyclerView's context before createHolder runs. */
    public Context context;

    public BaseRecAdapter(List<T> list) {
        this.list = list;
    }

    public abstract BaseRecViewHolder createHolder();

    public abstract void bindHolder(BaseRecViewHolder holder, T item, int position);

    @NonNull
    @Override
    public BaseRecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        BaseRecViewHolder holder = createHolder();
        // Subclasses inflate rows without a parent and set the height on bind, so each row gets
        // layout params here.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecViewHolder holder, int position) {
        bindHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
