/*
 * Binds MineFragment's layout views to its fields and routes twelve clickable views to clickMenu,
 * in the form ButterKnife generates for @BindView and @OnClick. The constructor looks up each view
 * in the inflated source and casts it to the field's type. It keeps each clickable view in a field
 * of its own and wraps clickMenu in a DebouncingOnClickListener. unbind reverses this: it clears
 * the target's view fields, detaches each listener and drops the view references, and it may be
 * called only once.
 */
package com.torrator.music.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as already cleared.
     */
    public MineFragment target;

    /**
     * Clickable views are kept here only so unbind can detach their listeners.
     */
    public View viewRlBuy;
    public View viewLlCollectVideo;
    public View viewImgHead;
    public View viewTvNickName;
    public View viewTvId;
    public View viewRlUserService;
    public View viewRlPush;
    public View viewLlCollectRing;
    public View viewRlSecret;
    public View viewRlSuggestion;
    public View viewRlContactUs;
    public View viewLlSetHistory;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used where the same view is both a field and a
        // click target; views that are only fields use findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.rl_buy, "field 'rl_becomeVip' and method 'clickMenu'");
        target.rl_becomeVip = Utils.castView(view, R.id.rl_buy, "field 'rl_becomeVip'", RelativeLayout.class);
        viewRlBuy = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances, so a second click on any bound view is dropped until the main thread runs the
        // reset posted by the first; clickMenu adds its own 1500 ms check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        // These four views are fields only and get no click handler.
        target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
        target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_collectRing, "field 'll_collectRing' and method 'clickMenu'");
        target.ll_collectRing = Utils.castView(view, R.id.ll_collectRing, "field 'll_collectRing'", LinearLayout.class);
        viewLlCollectRing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'clickMenu'");
        target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
        viewImgHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName' and method 'clickMenu'");
        target.tv_nickName = Utils.castView(view, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
        viewTvNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        target.rl_wholeVip = Utils.findRequiredViewAsType(source, R.id.rl_wholeVip, "field 'rl_wholeVip'", RelativeLayout.class);
        target.img_maker = Utils.findRequiredViewAsType(source, R.id.img_maker, "field 'img_maker'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_id, "field 'tv_id' and method 'clickMenu'");
        target.tv_id = Utils.castView(view, R.id.tv_id, "field 'tv_id'", TextView.class);
        viewTvId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        // From here on the views are click targets only; MineFragment has no field for them, so
        // this binding's fields are the only references kept.
        view = Utils.findRequiredView(source, R.id.ll_collectVideo, "method 'clickMenu'");
        viewLlCollectVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setHistory, "method 'clickMenu'");
        viewLlSetHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_secret, "method 'clickMenu'");
        viewRlSecret = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_userService, "method 'clickMenu'");
        viewRlUserService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_suggestion, "method 'clickMenu'");
        viewRlSuggestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contactUs, "method 'clickMenu'");
        viewRlContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        // rl_push is the clickable row; the image it toggles, img_switch, was bound above as a
        // separate field.
        view = Utils.findRequiredView(source, R.id.rl_push, "method 'clickMenu'");
        viewRlPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local first lets the null check reject a second unbind before any
        // field is touched.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the nine fields assigned in the constructor are nulled; MineFragment's other
        // fields, such as lastClickTime and unbinder, keep their values.
        target.rl_becomeVip = null;
        target.tv_versionName = null;
        target.img_switch = null;
        target.ll_collectRing = null;
        target.img_head = null;
        target.tv_nickName = null;
        target.rl_wholeVip = null;
        target.img_maker = null;
        target.tv_id = null;

        // Setting each listener to null removes from the view the anonymous listener, which holds
        // the target fragment.
        viewRlBuy.setOnClickListener(null);
        viewRlBuy = null;
        viewLlCollectRing.setOnClickListener(null);
        viewLlCollectRing = null;
        viewImgHead.setOnClickListener(null);
        viewImgHead = null;
        viewTvNickName.setOnClickListener(null);
        viewTvNickName = null;
        viewTvId.setOnClickListener(null);
        viewTvId = null;
        viewLlCollectVideo.setOnClickListener(null);
        viewLlCollectVideo = null;
        viewLlSetHistory.setOnClickListener(null);
        viewLlSetHistory = null;
        viewRlSecret.setOnClickListener(null);
        viewRlSecret = null;
        viewRlUserService.setOnClickListener(null);
        viewRlUserService = null;
        viewRlSuggestion.setOnClickListener(null);
        viewRlSuggestion = null;
        viewRlContactUs.setOnClickListener(null);
        viewRlContactUs = null;
        viewRlPush.setOnClickListener(null);
        viewRlPush = null;
    }
}
