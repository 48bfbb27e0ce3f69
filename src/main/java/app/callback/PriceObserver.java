/*
 * LiveData observer that loads the package price list from a result into PayActivity and binds a
 * new PriceAdapter to gv_product.
 */
package app.callback;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.result.ResultWrapper;
import com.torrator.music.activity.PayActivity;
import com.torrator.music.adapter.PriceAdapter;
import com.torrator.music.bean.PackageBean;
import com.torrator.music.net.Response;

import java.util.ArrayList;

public class PriceObserver implements Observer {
    public final PayActivity activity;

    public PriceObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        ResultWrapper wrapper = (ResultWrapper) o;
        // A null wrapper, value or data skips the update entirely and leaves the grid's current
        // adapter in place.
        if (wrapper != null) {
            if (wrapper.value != null && ((Response) wrapper.value).getData() != null) {
                PackageBean packageBean = (PackageBean) ((Response) wrapper.value).getData();
                // When config or its price list is null, priceList keeps its earlier value, and a
                // new adapter is still built below from that earlier list.
                if (packageBean.getConfig() != null && packageBean.getConfig().getPrice() != null)
                    activity.priceList = (ArrayList) packageBean.getConfig().getPrice();
                activity.priceAdapter = new PriceAdapter(activity, activity.priceList);
                activity.gv_product.setAdapter(activity.priceAdapter);
            }
        }
    }
}
