/*
 * Connects MyFragment's annotated view fields and its clickView handler to views in the inflated
 * layout. The constructor looks up each id in the source view and throws when one is missing or
 * has the wrong type. Where the target has a field, the view is stored there. For clickable ids,
 * the view is also kept in a field of this class and given a DebouncingOnClickListener that
 * forwards to target.clickView. unbind undoes all of this once: it nulls the target's view fields,
 * removes every listener it set and drops its own references.
 */
package com.torrator.music.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

/**
 * ButterKnife.bind(MyFragment, View) finds this class by the MyFragment_ViewBinding name, calls
 * the constructor and returns the instance as the Unbinder.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    public MyFragment target;

    /**
     * Each view that received a click listener is held here so unbind can clear it; most of them
     * have no matching field on the target.
     */
    public View viewBecomeVip;
    public View viewPush;
    public View viewSetting;
    public View viewCollectTip;
    public View viewDownloadTip;
    public View viewAddRingList;
    public View viewTopBg;
    public View viewCollect;
    public View viewDownload;
    public View viewRingList;
    public View viewSuggestion;
    public View viewSecret;
    public View viewSecretCenter;
    public View viewUserService;
    public View viewContact;
    public View viewCheckUpdate;
    public View viewAboutUs;
    public View viewTeenager;

    /**
     * Must run on the UI thread with the inflated fragment_my view as the source. Each lookup's
     * description string goes into the exception message when its id is absent.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_becomeVip, "field 'rl_becomeVip' and method 'clickView'");
        // castView checks the found view against ImageView and throws with the description if it
        // is another type.
        target.rl_becomeVip = Utils.castView(view, R.id.img_becomeVip, "field 'rl_becomeVip'", ImageView.class);
        viewBecomeVip = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has been posted back, so a quick double tap calls clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // Views without click handling are found and cast in one call, and this class does not
        // keep them.
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickName'", TextView.class);
        target.img_maker = Utils.findRequiredViewAsType(source, R.id.img_maker, "field 'img_maker'", ImageView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.rvRingList = Utils.findRequiredViewAsType(source, R.id.rv_ring, "field 'rvRingList'", RecyclerView.class);
        target.tv_collectCount = Utils.findRequiredViewAsType(source, R.id.tv_collectCount, "field 'tv_collectCount'", TextView.class);
        target.tv_downloadCount = Utils.findRequiredViewAsType(source, R.id.tv_downloadCount, "field 'tv_downloadCount'", TextView.class);
        // ll_push is both a field and clickable, so it is cast for the field and also gets a
        // listener; MyFragment hides it after binding.
        view = Utils.findRequiredView(source, R.id.ll_push, "field 'll_push' and method 'clickView'");
        target.ll_push = Utils.castView(view, R.id.ll_push, "field 'll_push'", LinearLayout.class);
        viewPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // The remaining ids only need clicks. Each listener passes the clicked view, and its id
        // picks the branch in clickView.
        view = Utils.findRequiredView(source, R.id.img_setting, "method 'clickView'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collectTip, "method 'clickView'");
        viewCollectTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_downloadTip, "method 'clickView'");
        viewDownloadTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // tv_add_Ringlist and ll_ringList reach the same case, which uses the view id to choose
        // between the add dialog and the list page.
        view = Utils.findRequiredView(source, R.id.tv_add_Ringlist, "method 'clickView'");
        viewAddRingList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.topBg, "method 'clickView'");
        viewTopBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'clickView'");
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'clickView'");
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ringList, "method 'clickView'");
        viewRingList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_suggestion, "method 'clickView'");
        viewSuggestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // ll_secret and ll_secret_center are separate ids with separate cases: a web page for the
        // first and SecretSettingActivity for the second.
        view = Utils.findRequiredView(source, R.id.ll_secret, "method 'clickView'");
        viewSecret = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_secret_center, "method 'clickView'");
        viewSecretCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_userService, "method 'clickView'");
        viewUserService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact, "method 'clickView'");
        viewContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_checkUpdate, "method 'clickView'");
        viewCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aboutUs, "method 'clickView'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // The last clickable id; all 18 ids in MyFragment's OnClick list now have a listener here.
        view = Utils.findRequiredView(source, R.id.tv_teenager, "method 'clickView'");
        viewTeenager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A second call throws IllegalStateException, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, MyFragment code that reads these fields, such as flushView, would hit null;
        // MyFragment unregisters from EventBus right after calling unbind.
        target.rl_becomeVip = null;
        target.img_head = null;
        target.tv_nickName = null;
        target.img_maker = null;
        target.tv_id = null;
        target.rvRingList = null;
        target.tv_collectCount = null;
        target.tv_downloadCount = null;
        target.ll_push = null;

        // Removing the listeners drops the reference to the fragment that each anonymous listener
        // captured through target.
        viewBecomeVip.setOnClickListener(null);
        viewBecomeVip = null;
        viewPush.setOnClickListener(null);
        viewPush = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewCollectTip.setOnClickListener(null);
        viewCollectTip = null;
        viewDownloadTip.setOnClickListener(null);
        viewDownloadTip = null;
        viewAddRingList.setOnClickListener(null);
        viewAddRingList = null;
        viewTopBg.setOnClickListener(null);
        viewTopBg = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewRingList.setOnClickListener(null);
        viewRingList = null;
        viewSuggestion.setOnClickListener(null);
        viewSuggestion = null;
        viewSecret.setOnClickListener(null);
        viewSecret = null;
        viewSecretCenter.setOnClickListener(null);
        viewSecretCenter = null;
        viewUserService.setOnClickListener(null);
        viewUserService = null;
        viewContact.setOnClickListener(null);
        viewContact = null;
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        // For each view, the listener is removed before the field is nulled, since the field is
        // the only way to reach the view.
        viewTeenager.setOnClickListener(null);
        viewTeenager = null;
    }
}
