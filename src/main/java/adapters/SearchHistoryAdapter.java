/*
 * Feeds search-history strings to an AdapterView. Each row is inflated from
 * griditem_search_history, and its text view shows the string at that position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.txj.airs.ring.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<String> items;

    public SearchHistoryAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the view does not ask for any items.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a new row view.
        View view = LayoutInflater.from(context).inflate(R.layout.griditem_search_history, null);
        TextView mTv = view.findViewById(R.id.textView);
        mTv.setText(items.get(position));
        return view;
    }
}
