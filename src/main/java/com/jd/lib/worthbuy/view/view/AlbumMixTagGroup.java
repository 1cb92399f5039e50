/*
 * Fills a tag group with up to eight clickable chips built from the content cards of an album mix
 * entity, styled for day or night mode. setEntity clears the existing children and shortens each
 * card title. It sizes each chip from the screen width and, outside the album page type, shrinks
 * the text until the title fits a quarter-row cell. Each chip gets a MixTagClickListener holding
 * the card and its index. Before display, each card's jump object gets biInfo and isInsideChannel
 * parameters.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.AdverBannerCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumMixTgaEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class AlbumMixTagGroup extends TagGroup {

    Context context;

    public AlbumMixTagGroup(Context context) {
        this(context, null);
    }

    public AlbumMixTagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumMixTagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Rebuilds the children from scratch on each call, so repeated calls do not stack chips. A
     * null entity or empty content leaves the group empty. Cards are changed in place: titles are
     * shortened and jump params are added, so binding the same entity again sees titles that are
     * already shortened.
     */
    public final void setEntity(AlbumMixTgaEntity entity, boolean isDay) {
        removeAllViews();
        if (entity == null || WorthBuyUtils.isEmpty(entity.content)) {
            return;
        }
        List<AdverBannerCardEntity.ContentCardEntity> cards = entity.content;
        int size = cards.size();
        // Caps the chip count at eight, so cards past the eighth are ignored.
        size = Math.min(size, 8);
        if (isDay) {
            setTagStyle(Color.GRAY, 2, Color.BLACK);
        } else {
            setTagStyle(Color.WHITE, 0.5f, Color.parseColor("#6C6C6C"));
        }


        for (int i = 0; i < size; i++) {
            AdverBannerCardEntity.ContentCardEntity card = cards.get(i);
            // A skipped card still uses up its index. The index passed to the click listener is
            // therefore the card's position in the list, not the chip's position.
            if (card == null || TextUtils.isEmpty(card.title)) {
                continue;
            }
            // The album page allows ten characters per title and other pages allow five. For
            // example, a 12-character title keeps its first 10 characters on the album page and
            // its first 5 elsewhere.
            if (TextUtils.equals("album", WorthbuyConfig.getInstance().pageType)) {
                if (card.title.length() > 10) {
                    card.title = card.title.substring(0, 10);
                }
            } else {
                if (card.title.length() > 5) {
                    card.title = card.title.substring(0, 5);
                }
            }
            final TagView tagItemView = new TagView(getContext(), 1, card.title);


            tagItemView.setChecked(false);

            // A quarter of the usable row: screen width minus horizontal padding, three 9.5dp gaps
            // and two 5dp margins, divided by four. maxWidth divides the same span by two. For
            // example, on a 1080px screen with 40px padding and 80px of gaps, width is
            // (1080-40-80)/4 = 240px and maxWidth is 480px.
            final int width = (int) ((DPIUtil.getWidth() - getPaddingRight() - getPaddingLeft() - DPIUtil.dip2px(9.5f) * 3 - DPIUtil.dip2px(5) * 2) / 4);
            final int maxWidth = (int) ((DPIUtil.getWidth() - getPaddingRight() - getPaddingLeft() - DPIUtil.dip2px(9.5f) * 3 - DPIUtil.dip2px(5) * 2) / 2);
            final int padding = DPIUtil.dip2px(10);
            LayoutParams layoutParams;
            // When the new TagView has no params yet, its width is WRAP_CONTENT. Otherwise its
            // existing params get the quarter width. The height is 30dp either way.
            if (tagItemView.getLayoutParams() == null) {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(30));
            } else {
                layoutParams = (LayoutParams) tagItemView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = DPIUtil.dip2px(30);
            }

            //动态设置文字大小，让文字显示在一行上
            if (TextUtils.equals("album", WorthbuyConfig.getInstance().pageType)) {
                // On the album page the chip wraps its text with 10dp side padding, capped at half
                // a row.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tagItemView.setPadding(padding, 0, padding, 0);
                tagItemView.setMaxWidth(maxWidth);
            } else {
                String text = card.title;
                int realWidth = width - tagItemView.getPaddingLeft() - tagItemView.getPaddingRight();
                // Shrinks a copy of the view's paint in 0.5px steps until the measured title fits
                // the cell minus padding, then applies that pixel size. For example, a title
                // measuring 130px at size 36 in a 120px slot is tried at 35.5, then 35, and so on
                // until it fits. The view's own paint is not changed while measuring.
                if (realWidth > 0) {
                    TextPaint tp = new TextPaint(tagItemView.getPaint());
                    float textSize = tp.getTextSize();
                    while (tp.measureText(text) > realWidth) {
                        textSize = textSize - 0.5f;
                        tp.setTextSize(textSize);
                    }
                    tagItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
            // Adds reporting info and an in-channel flag to the card's jump before the click
            // listener captures the card.
            if (card.jump != null) {
                card.jump.addParam("biInfo", card.getBiInfo());
                card.jump.addParam("isInsideChannel", true);
            }

            final AdverBannerCardEntity.ContentCardEntity finalCard = card;
            final int finalI = i;
            tagItemView.setOnClickListener(new MixTagClickListener(this, finalCard, finalI));

            tagItemView.setGravity(Gravity.CENTER);

            tagItemView.setLayoutParams(layoutParams);
            addView(tagItemView);
        }
    }
}
