package com.torrator.music.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Minimal quick adapter: one row layout bound by convert, row and child clicks, and a load-more
 * footer shown after the last row (a whole row in a grid).
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int LOAD_MORE_VIEW = 0x00000222;

    public int layoutResId;
    /** The rows. setNewData replaces it; the other methods change it in place. */
    public List<T> data;
    /** Set from the RecyclerView's context when a holder is first created. */
    public Context context;
    public OnItemClickListener onItemClickListener;
    /** Click on a child view registered with BaseViewHolder.addOnClickListener(id). */
    public OnItemChildClickListener onItemChildClickListener;

    public RequestLoadMoreListener loadMoreListener;
    public RecyclerView recyclerView;
    /** Load-more switched on by setEnableLoadMore (or by setting a listener). */
    public boolean loadMoreEnabled;
    /** False once the end was reached: no further load is requested. */
    public boolean nextLoadEnabled;
    /** True while a load-more request is running. */
    public boolean loading;
    public LoadMoreView loadMoreView = new LoadMoreView();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(BaseViewHolder helper, T item);

    @Override
    public int getItemCount() {
        return data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? LOAD_MORE_VIEW : 0;
    }

    /**
     * In a grid the adapter sets the span lookup, replacing one set before: the load-more footer
     * takes the whole row, every other row one span.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == LOAD_MORE_VIEW ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        final BaseViewHolder holder;
        if (viewType == LOAD_MORE_VIEW) {
            holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_load_more, parent, false));
        } else {
            holder = new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == LOAD_MORE_VIEW) {
            bindLoadMore(holder);
        } else {
            convert(holder, data.get(position));
        }
    }

    /**
     * Shows the footer state. Binding the footer in the default state is what asks for the next
     * page.
     */
    public void bindLoadMore(BaseViewHolder holder) {
        if (loadMoreView.status == LoadMoreView.STATUS_DEFAULT && nextLoadEnabled && !loading) {
            loadMoreView.status = LoadMoreView.STATUS_LOADING;
            loading = true;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            } else {
                loadMoreListener.onLoadMoreRequested();
            }
        }
        TextView textView = (TextView) holder.itemView;
        textView.setVisibility(loadMoreView.status == LoadMoreView.STATUS_DEFAULT ? View.INVISIBLE : View.VISIBLE);
        textView.setText(loadMoreView.status == LoadMoreView.STATUS_END ? "没有更多了" : "正在加载...");
    }

    /**
     * 1 while the footer is shown, else 0.
     */
    public int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnabled) {
            return 0;
        }
        if (!nextLoadEnabled && loadMoreView.endGone) {
            return 0;
        }
        return data.size() == 0 ? 0 : 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
        nextLoadEnabled = true;
        loading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnabled = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(data.size());
        } else if (oldCount == 0 && newCount == 1) {
            loadMoreView.status = LoadMoreView.STATUS_DEFAULT;
            notifyItemInserted(data.size());
        }
    }

    /**
     * Ends the running load: the footer goes back to the default state and can ask again.
     */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnabled = true;
        loadMoreView.status = LoadMoreView.STATUS_DEFAULT;
        notifyItemChanged(data.size());
    }

    /**
     * Replaces the rows (null means none) and resets the load-more state.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            nextLoadEnabled = true;
            loading = false;
            loadMoreView.status = LoadMoreView.STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    /** Appends one row. */
    public void addData(T item) {
        data.add(item);
        notifyRowsAdded(1);
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyRowsAdded(newData.size());
    }

    /**
     * Rows added to an empty list also bring the footer, so the whole list is refreshed then.
     */
    public void notifyRowsAdded(int count) {
        if (data.size() == count) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(data.size() - count, count);
        }
    }

    /** State of the load-more footer. */
    public static class LoadMoreView {
        public static final int STATUS_DEFAULT = 1;
        public static final int STATUS_LOADING = 2;
        public static final int STATUS_END = 4;
        /** One of the STATUS_ values. */
        public int status = STATUS_DEFAULT;
        /** When the end is reached, hide the footer instead of showing the end text. */
        public boolean endGone;
    }

    /** Row click. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Child view click. */
    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Asks for the next page. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
