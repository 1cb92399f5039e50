/*
 * Shows a feedback overlay as a popup window sized to a card view and laid over it. The overlay
 * offers either a single submit button or a set of selectable reason tags. initViews must run
 * first, because it inflates the layout and fills the view fields that showAtAnchor then
 * configures. Tag clicks toggle isSelected on the card's TagEntity objects. A submit click calls
 * the listener from setSubmitListener, then dismisses the popup and clears those flags.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ToastUtils2;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.model.entity.TagEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

public class FeedBackView extends PopupWindow implements View.OnClickListener {

    /**
     * The card currently shown; tag clicks and dismissal update its tag list.
     */
    CardEntity card;
    Context context;
    private int anchorHeight;
    private View tagContainer;
    private WorthbuyCustomTagGroup tagGroup;
    private View.OnClickListener submitListener;
    private View backgroundView;
    private ImageView emptySubmitButton;
    private ImageView dataSubmitButton;

    /**
     * Acts only while the popup is showing in a BaseActivity that is not finishing. Clearing
     * isSelected on every non-null tag means the tags start unselected the next time the card is
     * shown.
     */
    void dismissAndClearSelection() {
        if (context instanceof BaseActivity && !((BaseActivity) context).isFinishing() && isShowing()) {
            dismiss();
            if (card != null && !WorthBuyUtils.isEmpty(card.tagLists)) {
                for (TagEntity tagEntity : card.tagLists) {
                    if (tagEntity != null) {
                        tagEntity.isSelected = false;
                    }
                }
            }
        }
    }

    public final void setSubmitListener(View.OnClickListener listener) {
        submitListener = listener;
    }

    public FeedBackView(Context context) {
        this(context, null);
        this.context = context;
    }

    public FeedBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    public final void initViews(String from) {
        View view = LayoutInflater.from(context).inflate(R.layout.feedback_view, null);
        backgroundView = view;
        // 设置弹窗的背景图片
        setBackgroundDrawable(new ColorDrawable());
        // 将布局添加到弹窗
        setContentView(view);
        tagContainer = view.findViewById(R.id.ll_zdm_feedback_view);
        tagGroup = (WorthbuyCustomTagGroup) view.findViewById(R.id.tag_group);
        emptySubmitButton = (ImageView) view.findViewById(R.id.zdm_feedback_empty_submit);
        dataSubmitButton = (ImageView) view.findViewById(R.id.zdm_feedback_data_submit);
        emptySubmitButton.setOnClickListener(this);
        dataSubmitButton.setOnClickListener(this);
        // Together with the non-null background set above, this lets a touch outside the popup
        // dismiss it.
        setOutsideTouchable(true);
        view.setOnClickListener(new FeedBackClickListener(this));

        // For the album source, both buttons show the same album image.
        if (TextUtils.equals(from, "album")) {
            emptySubmitButton.setImageResource(R.drawable.album_feed_back_unlike);
            dataSubmitButton.setImageResource(R.drawable.album_feed_back_unlike);
        }

    }

    /**
     * A null card does nothing. The popup takes the anchor's width and height, so the anchor must
     * be non-null and already laid out here, because its size is read before the later null check.
     */
    public final void showAtAnchor(CardEntity card, View anchor) {
        if (card != null) {
            this.card = card;
            anchorHeight = anchor.getHeight();
            setHeight(anchorHeight);
            setWidth(anchor.getWidth());
            // Product cards get either the rounded background drawable or a translucent black
            // fill, depending on isRoundConner. Other card types keep the layout's own background.
            if (card instanceof ProductEntity) {
                if (((ProductEntity) card).isRoundConner) {
                    backgroundView.setBackgroundResource(R.drawable.feed_back_bg);
                } else {
                    backgroundView.setBackgroundColor(Color.parseColor("#99000000"));
                }
            }

            // Only inventory cards set up tags. An empty list shows the single submit button. A
            // non-empty list shows the tag group and hides that button. A null list leaves both
            // views unchanged.
            if (card instanceof InventoryCardEntity) {
                CardEntity productEntity = this.card;
                if (productEntity != null) {
                    if (productEntity.tagLists != null) {
                        if (productEntity.tagLists.size() == 0) {
                            tagContainer.setVisibility(View.GONE);
                            emptySubmitButton.setVisibility(View.VISIBLE);
                        } else {
                            tagContainer.setVisibility(View.VISIBLE);
                            emptySubmitButton.setVisibility(View.GONE);
                            tagGroup.checkable = false;
                            tagGroup.setTags(productEntity.tagLists);
                            tagGroup.setOnTagClickListener(new FeedBackTagListener(this));
                        }
                    }
                }
            }


            if (context instanceof BaseActivity) {
                if (!((BaseActivity) context).isFinishing()) {
                    if (!isShowing()) {
                        if (anchor != null) {
                            if (Build.VERSION.SDK_INT < 24) {
                                //所有低于24的版本正常的调用
                                showAsDropDown(anchor, 0, -anchorHeight);
                            } else {
                                Handler handler = new Handler(Looper.getMainLooper());
                                // On API 24 and above, showing is deferred by 100 ms on the main
                                // thread through FeedBackShowRunnable, which receives this popup
                                // and the anchor.
                                handler.postDelayed(new FeedBackShowRunnable(this, anchor), 100);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the image toast at most once per activity class. The flag is keyed by the activity's
     * simple class name and defaults to true. It is committed as false synchronously before the
     * toast appears. The context must be a BaseActivity.
     */
    public final void showToastOnce() {
        SharedPreferences sharedPreferences = CommonUtil.getJdSharedPreferences();
        if (Boolean.valueOf(sharedPreferences.getBoolean(((BaseActivity) context).getClass().getSimpleName(), true))) {
            if (!((BaseActivity) context).isFinishing()) {
                CommonUtil.getJdSharedPreferences().edit().putBoolean(((BaseActivity) context).getClass().getSimpleName(), false).commit();
                ToastUtils2.showImageToast(context, R.drawable.feedback_toast, Toast.LENGTH_SHORT, DPIUtil.dip2px(30f));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Without a submit listener, clicks are ignored and the popup stays open. The listener
        // runs before selections are cleared, so it can still read the chosen tags.
        if ((id == R.id.zdm_feedback_empty_submit || id == R.id.zdm_feedback_data_submit) && submitListener != null) {
            submitListener.onClick(view);
            dismissAndClearSelection();
        }
    }

    // 切换标签选中状态并更新标签颜色
    void onTagClicked(TagGroup.TagView tagView, int position) {
        // Out-of-range positions are ignored, and card must already have been set by showAtAnchor.
        // A newly selected tag gets a dark grey third color.
        if (position >= 0 && position < card.tagLists.size()) {
            TagEntity tagEntity = card.tagLists.get(position);
            if (tagEntity.isSelected) {
                tagEntity.isSelected = false;
                tagView.setTagColors(-1, 0, -1);
            } else {
                tagEntity.isSelected = true;
                tagView.setTagColors(-1, -1, Color.parseColor("#4a4a4a"));
            }
        }
    }

}
