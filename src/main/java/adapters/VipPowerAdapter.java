/*
 * Shows the VIP power tips from the vip_power_tips string array. Each tip gets a drawable found by
 * a name built from its position. Row views are recycled, and a ViewHolder caches their icon and
 * text views.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.txj.airs.ring.R;

public class VipPowerAdapter extends BaseAdapter {

    public Context context;
    public String[] tips;

    public VipPowerAdapter(Context context){
        this.context = context;
        // The tips are read once when the adapter is created, so the row count is fixed by that
        // array.
        tips = context.getResources().getStringArray(R.array.vip_power_tips);
    }

    @Override
    public int getCount() {
        return tips == null ? 0 : tips.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the tip string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and tagged with its holder; a recycled row gets its holder back
        // from the tag.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_vip_power, null);
            viewHolder.icon = convertView.findViewById(R.id.imageView);
            viewHolder.text = convertView.findViewById(R.id.textView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The drawable is looked up by name. For example, position 3 looks up
        // "icon_vip_power_tip_3" in this package, and getIdentifier returns 0 if there is no such
        // drawable.
        int id = context.getResources().getIdentifier("icon_vip_power_tip_"+position, "drawable", context.getPackageName());
        viewHolder.text.setText(tips[position]);
        viewHolder.icon.setImageResource(id);
        return convertView;
    }

    /**
     * Caches a row's text and image views so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView text;
        public ImageView icon;
    }
}
