/*
 * Builds and drives a product-list popup over an activity. init must be called first: it inflates
 * one of two layouts depending on type, wires a vertical RecyclerView to a ProductListAdapter,
 * wraps the view in an AnimatedPopupWindow and attaches the close, dismiss and, for non-zero
 * types, touch listeners. setData fills the adapter and the count label. show slides the content
 * up and sets isShowing, and dismiss runs the animated close. isShowing is shared with the close
 * and touch listeners, and DismissListener fires only when the window really closes, after the
 * slide.
 */
package com.jd.lib.worthbuy.view.view;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.core.decoration.ProductItemDecoration;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.view.adapter.ProductListAdapter;
import com.jd.lib.worthbuy.view.holder.RankedProductViewHolder;
import com.weltetia.common.BaseActivity;

import java.util.List;

public final class TalentPopupController {
    private View albumView;
    private ProductListAdapter adapter;
    private SimpleDraweeView closeButton;
    private TextView countText;
    private LinearLayout rootContainer;
    private RecyclerView recyclerView;
    /**
     * Package-visible so TalentPopupCloseListener can dismiss it.
     */
    AnimatedPopupWindow popup;
    /**
     * Read by TalentPopupDismissListener once the window has actually closed.
     */
    DismissListener dismissListener;
    /**
     * Tracked here rather than read from the window. It is true from show until dismiss or the
     * close button.
     */
    public boolean isShowing;
    private int popupType;
    private BaseActivity activity;
    private View anchorView;

    public TalentPopupController(BaseActivity baseActivity, View view) {
        this.activity = baseActivity;
        this.anchorView = view;
    }

    /**
     * Returns null until init has run.
     */
    public final ProductListAdapter getAdapter() {
        return this.adapter;
    }

    public final void init(int type) {
        this.popupType = type;
        // Type 0 uses the album layout with no touch listener. Any other value uses the layout
        // whose TalentPopupTouchListener dismisses on touches near the top.
        if (type == 0) {
            this.albumView = LayoutInflater.from(this.activity).inflate(R.layout.talent_popup_view_album, null);
        } else {
            this.albumView = LayoutInflater.from(this.activity).inflate(R.layout.talent_popup_view, null);
            this.albumView.setOnTouchListener(new TalentPopupTouchListener(this));
        }
        this.rootContainer = (LinearLayout) this.albumView.findViewById(R.id.root_container);
        this.countText = (TextView) this.albumView.findViewById(R.id.tv_sku_num);
        this.closeButton = (SimpleDraweeView) this.albumView.findViewById(R.id.close_pop);
        this.recyclerView = (RecyclerView) this.albumView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        // 1 is VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new ProductListAdapter(this.activity);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new ProductItemDecoration());
        this.popup = new AnimatedPopupWindow(this.albumView);
        // With clipping off, the window may extend past the screen bounds. Outside-touchable plus
        // a transparent ColorDrawable background lets an outside touch dismiss it through the
        // overridden animated dismiss.
        this.popup.setClippingEnabled(false);
        this.popup.setOutsideTouchable(true);
        this.popup.setBackgroundDrawable(new ColorDrawable(0));
        this.popup.setOnDismissListener(new TalentPopupDismissListener(this));
        this.closeButton.setOnClickListener(new TalentPopupCloseListener(this));
    }

    public final void setData(List<IWBEntity> list) {
        if (this.countText != null && list != null) {
            // For example, 3 items give "文中商品 (3个)". A null list skips the label but is still
            // passed to the adapter.
            this.countText.setText("文中商品 (" + list.size() + "个)");
        }
        // Requires init first, because the adapter is created there.
        this.adapter.setItems(list);
    }

    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void setItemClickListener(RankedProductViewHolder.ItemClickListener itemClickListener) {
        this.adapter.setProductListener(itemClickListener);
    }

    public final void show() {
        // 53 is Gravity.TOP | Gravity.RIGHT (48 | 5).
        this.popup.showAtLocation(this.albumView, 53, 0, 0);
        // Y moves from 1.0 to 0 of the content height over 300 ms, sliding the content up into
        // place; this is the reverse of AnimatedPopupWindow's slide-out.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        translateAnimation.setDuration(300L);
        this.albumView.startAnimation(translateAnimation);
        // The list is reset to its first item each time it is shown.
        this.recyclerView.scrollToPosition(0);
        this.isShowing = true;
    }

    public final void dismiss() {
        this.popup.dismiss();
        // The flag drops immediately, although the window closes 300 ms later.
        this.isShowing = false;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
