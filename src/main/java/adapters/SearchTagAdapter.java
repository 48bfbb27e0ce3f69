/*
 * Feeds an array of search tags to an AdapterView. Each row is a new griditem_search_tag view
 * whose text is the tag with a leading '#'.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.txj.airs.ring.R;

public class SearchTagAdapter extends BaseAdapter {

    public Context context;
    public String[] tags;

    public SearchTagAdapter(Context context, String[] tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null array reports zero rows.
        return tags == null ? 0 : tags.length;
    }

    @Override
    public Object getItem(int position) {
        return tags[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a view is inflated on every call.
        View view = LayoutInflater.from(context).inflate(R.layout.griditem_search_tag, null);
        TextView mTv = view.findViewById(R.id.textView);
        // For example, the tag "rock" is shown as "#rock".
        mTv.setText("#" + tags[position]);
        return view;
    }
}
