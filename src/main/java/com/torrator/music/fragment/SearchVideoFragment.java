/*
 * Lists search results for the text typed in the host SearchActivity as a three-column grid.
 * onAttach keeps the activity, and onCreateView reads the type and categoryId arguments, builds
 * the adapter and grid, wires pull-to-refresh and taps, then runs the first search. Each search
 * empties the adapter and asks ServerApi for matches. On reply it refills the adapter, shows the
 * empty image when nothing arrived and stops the refresh spinner. onAttach must run before search,
 * because search reads the activity's edit box.
 */
package com.torrator.music.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.activity.MediaDetailsActivity;
import com.torrator.music.activity.SearchActivity;
import com.torrator.music.adapter.SearchVideoAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchVideoFragment extends Fragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public SearchVideoAdapter adapter;
    public ImageView emptyImage;
    /**
     * Read from the type argument in onCreateView, then handed both to the adapter and to the
     * details screen.
     */
    public int type = 0;
    /**
     * Backing list given to the adapter; the span lookup and the click handler index into it by
     * adapter position.
     */
    public ArrayList<MediaDetailsInfo> items = new ArrayList<>();
    /**
     * Not reassigned in this class; it is passed to the details screen on each tap.
     */
    public int page = 1;
    public int categoryId = 0;
    public SearchActivity searchActivity;

    /**
     * Clears the visible tiles before the request goes out, so earlier results do not linger while
     * it is pending.
     */
    public final void search() {
        adapter.data.clear();
        adapter.notifyDataSetChanged();
        // Sends the trimmed query, so a query of only spaces goes out as an empty string.
        ServerApi.getResourcesBySearch(0,searchActivity.editText.getText().toString().trim(),new OnResponseListener() {
            @Override
            public void onError(String code, String msg, String backResult) {
                // On failure only the spinner and the load-more state are reset; the list stays as
                // it was cleared at the start of search.
                swipeRefresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(Object result) { JSONArray data = (JSONArray) result;
                // A search answered after another one was sent replaces its tiles instead of adding
                // to them.
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                if (data != null) {
                    // Each array element is converted on its own, so a bad element is skipped
                    // without losing the rest.
                    for (int i = 0; i < data.length(); i++) {
                        MediaDetailsInfo oneItem = null;
                        try {
                            oneItem = AppUtils.fromJson(data.get(i).toString(), MediaDetailsInfo.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (oneItem != null) {
                            adapter.addData(oneItem);
                        }
                    }
                }
                // Shown when no element was added; for example, a reply of two elements that both
                // fail conversion leaves size 0 and shows the image.
                emptyImage.setVisibility((adapter.data == null || adapter.data.size()==0) ? View.VISIBLE : View.GONE);
                adapter.loadMoreComplete();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a SearchActivity.
        searchActivity = (SearchActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater .inflate(R.layout.fragment_list_data, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        emptyImage = view.findViewById(R.id.img_empty);
        // Without arguments, type and categoryId keep their default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            categoryId = getArguments().getInt("categoryId");
        }
        // Cleared because the fragment's fields outlive its view, so a recreated view starts with
        // no old results.
        items.clear();
        adapter = new SearchVideoAdapter(items, type);
        // With three columns, three tiles of a layout type other than 0 share one row, while a
        // type 0 tile sits alone on its row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //布局类型为0时占满一行(3格)，否则占1格
                return items.get(position).getLayoutType() == 0 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        //刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more and repeats the same query.
                adapter.data.clear();
                adapter.setEnableLoadMore(true);
                search();
            }
        });
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Only layout type 0 tiles open details; the whole list, the tapped index, page
                // and categoryId are passed along.
                if (items.get(position).getLayoutType() == 0) {
                    MediaDetailsActivity.start(getActivity(), type, items, position, page, categoryId);
                }
            }

        };
        // Runs after the adapter and listeners exist, because the reply callbacks use them.
        search();
        return view;
    }
}
