/*
 * Holds the panel's title, item container and close button, found once in the constructor. bind
 * refills the title and items from a HuaXianPriceEntity, and setListener wires the close button.
 */
package com.jd.lib.worthbuy.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ViewInflateUtil;
import com.jd.lib.worthbuy.model.entity.HuaXianPriceEntity;

/**
 * 划线价说明面板（huaxian_introduce_layout）：标题一行，说明文字每行一个条目，关闭按钮交给调用方处理。
 */
public final class HuaXianPriceHolder {
    private final View itemView;
    private final TextView titleView;
    private final LinearLayout introduceContainer;
    private final View closeView;

    public HuaXianPriceHolder(View itemView) {
        this.itemView = itemView;
        titleView = itemView.findViewById(R.id.text_first_introduce);
        introduceContainer = itemView.findViewById(R.id.introduce_container);
        closeView = itemView.findViewById(R.id.text_close);
    }

    /**
     * The content is split at line breaks; each non-empty line becomes one huaxian_introduce_item.
     * A null entity leaves the panel as it is.
     */
    public void bind(HuaXianPriceEntity entity) {
        if (entity == null) {
            return;
        }
        titleView.setText(entity.title);
        // An empty title hides its row.
        titleView.setVisibility(TextUtils.isEmpty(entity.title) ? View.GONE : View.VISIBLE);
        // Old items are removed first, so binding again replaces them instead of appending.
        introduceContainer.removeAllViews();
        if (!TextUtils.isEmpty(entity.content)) {
            for (String line : entity.content.split("\n")) {
                // trim drops spaces and carriage returns. So "a\r\n\n b " gives two items, "a" and
                // "b", and blank lines give none.
                if (TextUtils.isEmpty(line.trim())) {
                    continue;
                }
                View item = ViewInflateUtil.inflateView(itemView.getContext(), R.layout.huaxian_introduce_item,
                        introduceContainer, false);
                ((TextView) item.findViewById(R.id.introduce)).setText(line.trim());
                // The item is added here, after its text is set, one per kept line in content
                // order.
                introduceContainer.addView(item);
            }
        }
    }

    /**
     * The listener gets the close button's clicks; the callers hide the panel there.
     */
    public void setListener(View.OnClickListener listener) {
        // Replaces any earlier close listener; only the close button is wired.
        closeView.setOnClickListener(listener);
    }
}
