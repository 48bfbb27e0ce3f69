/*
 * Feeds a ViewPager2 with full-page wallpaper items: with viewType 0 each page holds a video
 * player, and otherwise an image. Items whose layout type is not 0 show a draw ad instead.
 * onBindViewHolder fills the page, records its holder, starts the video at playingPosition and
 * wires the like, download and transparent buttons through bindClickListener. bindClickListener
 * reaches the hosting WallpaperDetailsActivity through the listener. Ad loaders are kept per
 * position, so an ad page is loaded again only when its frame is empty, and every bind also shows
 * an AdHolder ad in the top frame.
 */
package com.torrator.music.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.activity.WallpaperDetailsActivity;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.net.ServerApi;
import com.torrator.music.widget.MyVideoPlayer;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.AdHolder;
import ads.DrawAdLoader;
import app.callback.WallpaperLikeResponseListener;
import app.util.AppUtils;

public class HomeViewPager2Adapter extends RecyclerView.Adapter {
    /**
     * Used to inflate pages and load images; the ad code casts it to Activity.
     */
    public Context context;
    /**
     * A new list filled from the constructor's data, so adding to or removing from the caller's
     * list later does not affect it.
     */
    public List<MediaDetailsInfo> items = new ArrayList<MediaDetailsInfo>();
    /**
     * The holder created most recently; only the detach log reads it.
     */
    public ViewHolder lastHolder;
    /**
     * The position whose video starts when it is bound; -1 matches no position, so no video
     * starts.
     */
    public int playingPosition = -1;
    /**
     * The holder last bound at each position.
     */
    public HashMap<Integer, ViewHolder> viewHolders = new HashMap<>();

    /**
     * One loader per ad position; an entry stays after its page scrolls away, so a page that comes
     * back with its frame still filled skips the reload.
     */
    public HashMap<Integer, DrawAdLoader> adLoaders = new HashMap<>();

    /**
     * Declares no methods; bindClickListener casts the listener to
     * WallpaperDetailsActivity.ClickListener to reach the activity.
     */
    public interface ItemActionListener {

    }

    /**
     * Picks the page layout: 0 inflates the video page, and any other value inflates the image
     * page.
     */
    public int viewType;
    /**
     * Clicks do nothing while this is null.
     */
    public ItemActionListener listener;


    public HomeViewPager2Adapter(Context context, List<MediaDetailsInfo> data, int viewType) {
        this.context = context;
        // A null or empty list leaves items empty.
        if (data != null && data.size() > 0)
            items.addAll(data);
        this.viewType = viewType;
    }


    /**
     * The item is read at click time from the activity's pagerAdapter, using the position captured
     * when the page was bound.
     */
    public void bindClickListener(ViewHolder holder, int viewId, final int position) {
        holder.itemView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // item actions of the details page: 2 desktop, 3 lock screen, 4 transparent, 5 download
                    WallpaperDetailsActivity activity = ((WallpaperDetailsActivity.ClickListener) listener).getActivity();
                    switch (v.getId()) {
                        case R.id.ll_collection:
                            // Sends the inverse of the item's current like flag;
                            // WallpaperLikeResponseListener receives the activity and the
                            // position.
                            ServerApi.addOperation(activity.pagerAdapter.items.get(position).getId(),
                                    !activity.pagerAdapter.items.get(position).isLike(), activity.type,
                                    new WallpaperLikeResponseListener(activity, position));
                            break;
                        case R.id.ll_download:
                            activity.applySetting(activity.pagerAdapter.items.get(position), 5, activity.type);
                            break;
                        case R.id.ll_transparent:
                            activity.applySetting(activity.pagerAdapter.items.get(position), 4, activity.type);
                            break;
                        case R.id.tv_setDeskTop:
                            activity.applySetting(activity.pagerAdapter.items.get(position), 2, activity.type);
                            break;
                        case R.id.tv_setLock:
                            activity.applySetting(activity.pagerAdapter.items.get(position), 3, activity.type);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    public final View findChildView(ViewHolder holder, int viewId) {
        return holder.itemView.findViewById(viewId);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rvholder, int position) {
        ViewHolder holder = (ViewHolder) rvholder;
        // Entries are overwritten and never removed, so one recycled holder can be stored under
        // several positions.
        viewHolders.put(position, holder);
        MediaDetailsInfo data = items.get(position);

        if (data.getLayoutType() == 0) {
            // Content pages hide the ad frame, which a recycled holder may have shown.
            findChildView(holder, R.id.frameLayout).setVisibility(View.GONE);
            if (viewType == 0) {
                ((MyVideoPlayer) findChildView(holder, R.id.mp_video)).setCoverImageUrl(data.getVisitUrl());
                ((MyVideoPlayer) findChildView(holder, R.id.mp_video)).setUp(data.getMovUrl(), data.getTitle(), 0);
                // Only the page at playingPosition starts playing when bound; other pages only get
                // their cover and source.
                if (position == playingPosition)
                    ((MyVideoPlayer) findChildView(holder, R.id.mp_video)).startVideo();

            } else {
                AppUtils.loadImage(context, data.getImgUrl(), (ImageView) findChildView(holder, R.id.imageView));
            }
            // An empty author or title clears its label, so a recycled page shows no old text.
            if (!TextUtils.isEmpty(data.getAuthorName())) {
                String authorName = "@" + data.getAuthorName();
                if (!TextUtils.isEmpty(authorName)) {
                    TextView textView = holder.itemView.findViewById(R.id.tv_author);
                    textView.setText(authorName);
                }
            } else {
                ((TextView) holder.itemView.findViewById(R.id.tv_author)).setText("");
            }
            if (!TextUtils.isEmpty(data.getTitle())) {
                String describe = "#" + data.getTitle();
                if (!TextUtils.isEmpty(describe)) {
                    TextView textView = holder.itemView.findViewById(R.id.tv_description);
                    textView.setText(describe);
                }
            } else {
                ((TextView) holder.itemView.findViewById(R.id.tv_description)).setText("");
            }

            // The heart icon's selected state follows the item's like flag.
            findChildView(holder, R.id.img_collect).setSelected(data.isLike());
            // Listeners are set again on every bind so that they capture the current position.
            bindClickListener(holder, R.id.ll_transparent, position);
            bindClickListener(holder, R.id.ll_collection, position);
            bindClickListener(holder, R.id.ll_download, position);

        } else {
            findChildView(holder, R.id.frameLayout).setVisibility(View.VISIBLE);
            System.out.println("加载POSITION:" + position);
            System.out.println("展示POSITION:" + playingPosition);
            // A holder that was not the one the ad went into (a new or recycled one) has an empty
            // frame and loads the ad again.
            if (!adLoaders.containsKey(position) || ((FrameLayout) findChildView(holder, R.id.frameLayout)).getChildCount() == 0) {
                DrawAdLoader drawAdLoader = new DrawAdLoader(context);
                drawAdLoader.loadDrawAd((FrameLayout) findChildView(holder, R.id.frameLayout), data.getmAdId());
                // Replaces any earlier loader for this position.
                adLoaders.put(position, drawAdLoader);
            }
        }
        // Runs for both content and ad pages and creates a new AdHolder on each bind.
        new AdHolder((Activity) context).show((FrameLayout) findChildView(holder, R.id.frameLayoutTop));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the adapter's viewType field rather than the parameter, so every page gets the same
        // layout.
        View itemView = LayoutInflater
                .from(context)
                .inflate(this.viewType == 0 ? R.layout.item_video_page : R.layout.item_home_image_page, parent, false);
        lastHolder = new ViewHolder(itemView);
        return lastHolder;
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        System.out.println("生命周期onViewDetachedFromWindow:================" + holder.getLayoutPosition());

    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        System.out.println("生命周期onDetachedFromRecyclerView:================"
                + (lastHolder != null ? lastHolder.getLayoutPosition() : RecyclerView.NO_POSITION));
    }


    /**
     * Its itemView field shadows the base field and holds the same view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
