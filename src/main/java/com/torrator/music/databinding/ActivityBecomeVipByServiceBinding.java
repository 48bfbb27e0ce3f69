/*
 * An abstract data binding that holds view references for the VIP renewal layout, and inflate
 * builds its concrete Impl from that layout. The constructor takes views in a fixed positional
 * order and keeps only a subset. Some views are stored under names that differ from both their
 * layout ids and their parameter names, so callers must use the field names.
 */
package com.torrator.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.txj.airs.ring.R;

/**
 * Views of activity_become_vip_by_service that VipRenewalActivity and its helpers use, under the
 * names they use. The constructor takes every view with an id; the others are not stored.
 */
public abstract class ActivityBecomeVipByServiceBinding extends ViewDataBinding {
    /** img_back */
    @NonNull
    public final ImageView imgBack;
    /** img_buy */
    @NonNull
    public final ImageView imgBuy;
    /** img_voice */
    @NonNull
    public final ImageView ivMute;
    /** ll_tipContent */
    @NonNull
    public final LinearLayout llTipContent;
    /** tv_vipRule */
    @NonNull
    public final TextView tvVipRule;
    /** tv_vipService */
    @NonNull
    public final TextView tvVipService;
    /** viewFlipper */
    @NonNull
    public final ViewFlipper viewFlipper;
    /**
     * Holds the tvMinute constructor argument.
     */
    @NonNull
    public final TextView tvMinute;
    /** tv_million */
    @NonNull
    public final TextView tvSecond;
    /** tv_original */
    @NonNull
    public final TextView tvOriginalPrice;
    /**
     * Holds the tvPrice constructor argument.
     */
    @NonNull
    public final TextView tvPrice;
    /** tv_tipContent */
    @NonNull
    public final TextView tvBottomCopy;

    /**
     * Argument order here must match the order the Impl passes its casts.
     */
    public ActivityBecomeVipByServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomView, ImageView imgBack, ImageView imgBg, ImageView imgBuy, ImageView imgPriceBg
        , ImageView imgVoice, LinearLayout llTipContent, View middleView, ImageView tipBgView
        , TextView tvCommentTitle, TextView tvMiddleTip, TextView tvMillion, TextView tvMinute
        , TextView tvOriginal, TextView tvPrice, TextView tvTipContent, TextView tvUnit
        , TextView tvVipRule, TextView tvVipService, ViewFlipper viewFlipper) {
        // bottomView, imgBg, imgPriceBg, middleView, tipBgView, tvCommentTitle, tvMiddleTip and
        // tvUnit are not kept, so those views can be reached only through the root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.imgBuy = imgBuy;
        this.ivMute = imgVoice;
        this.llTipContent = llTipContent;
        this.tvVipRule = tvVipRule;
        this.tvVipService = tvVipService;
        this.viewFlipper = viewFlipper;
        this.tvMinute = tvMinute;
        this.tvSecond = tvMillion;
        this.tvOriginalPrice = tvOriginal;
        this.tvPrice = tvPrice;
        this.tvBottomCopy = tvTipContent;
    }

    @NonNull
    public static ActivityBecomeVipByServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, and with no binding component; the caller
        // then sets the returned binding's root as its content.
        return new ActivityBecomeVipByServiceBindingImpl(null, inflater.inflate(R.layout.activity_become_vip_by_service, null, false));
    }
}
