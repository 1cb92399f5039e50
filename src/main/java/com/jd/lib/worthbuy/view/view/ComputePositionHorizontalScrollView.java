/*
 * Tracks how far a horizontal list has been scrolled. On each scroll change it reports the items
 * reached so far to a listener as one list string. The item width, item labels and reached
 * position are public fields set from outside.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ComputePositionHorizontalScrollView extends HorizontalScrollView {
    public int itemWidth = DPIUtil.dip2px(315);
    public ArrayList<String> items = new ArrayList<>();
    public int position = 0;

    public ComputePositionHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComputePositionHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Counts fully passed items and adds 2; with a 945 px item width, a 1000 px scroll gives 1
        // + 2 = 3. position keeps only the highest value, so scrolling back never lowers it.
        int index = l / itemWidth + 2;
        if (index > position) {
            position = index;
        }
        String itemsString = "";
        if (items != null && items.size() > 0) {
            if (position == 0) {
                List<String> subItems = items.subList(0, 2);
                itemsString = subItems.toString();
            } else if (position >= items.size()) {
                // Once every item has been reached the whole list is reported, in List.toString
                // form such as "[a, b]".
                itemsString = items.toString();
            } else {
                List<String> subItems = items.subList(0, position);
                itemsString = subItems.toString();
            }
        }
        if (listener != null) {
            listener.onPositionChanged(itemsString);
        }
    }

    private OnPositionListener listener;

    public interface OnPositionListener {
        void onPositionChanged(String itemString);
    }

}
