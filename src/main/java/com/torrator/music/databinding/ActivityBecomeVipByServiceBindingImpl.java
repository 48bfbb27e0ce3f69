/*
 * A data-binding implementation for a layout with 21 views. The static sViewsWithIds table maps
 * view ids to slots 1 to 20, mapBindings fills an array of those slots from the root view, and the
 * private constructor hands the slots to the superclass and keeps slot 0 as the root
 * ConstraintLayout. The layout has no variables or expressions, so the dirty-flag cycle only marks
 * and clears pending work: invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it. The shared flag is read and written under the
 * object's lock.
 */
package com.torrator.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.txj.airs.ring.R;

public class ActivityBecomeVipByServiceBindingImpl extends ActivityBecomeVipByServiceBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number is an index into the bindings array that the constructor casts, so a
        // number here must match the cast at that index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_bg, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.middleView, 3);
        sViewsWithIds.put(R.id.img_voice, 4);
        sViewsWithIds.put(R.id.img_priceBg, 5);
        sViewsWithIds.put(R.id.tv_minute, 6);
        sViewsWithIds.put(R.id.tv_million, 7);
        sViewsWithIds.put(R.id.tv_unit, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.tv_original, 10);
        sViewsWithIds.put(R.id.tipBgView, 11);
        sViewsWithIds.put(R.id.tv_commentTitle, 12);
        sViewsWithIds.put(R.id.viewFlipper, 13);
        sViewsWithIds.put(R.id.img_buy, 14);
        sViewsWithIds.put(R.id.tv_vipService, 15);
        sViewsWithIds.put(R.id.tv_middleTip, 16);
        sViewsWithIds.put(R.id.tv_vipRule, 17);
        sViewsWithIds.put(R.id.ll_tipContent, 18);
        sViewsWithIds.put(R.id.tv_tipContent, 19);
        sViewsWithIds.put(R.id.bottomView, 20);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityBecomeVipByServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 21 covers slot 0 for the root plus the 20 id slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private ActivityBecomeVipByServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example,
        // bindings[20] (bottomView) comes first. Reordering them would hand the wrong view to a
        // field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ViewFlipper) bindings[13]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag is cleared and then set by setRootTag, so the root view carries this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the requested rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it is written under the lock, while requestRebind is
                // called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (local field count 0), so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so running the batch only clears the flags.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
