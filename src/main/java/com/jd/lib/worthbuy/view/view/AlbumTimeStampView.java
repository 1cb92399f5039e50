/*
 * Displays a date header row for a list: a timestamp title and an optional update count. The
 * layout is inflated in setup and filled in bind. setup must run before bind, because bind writes
 * to the two TextViews that setup looks up.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.CommonListDateEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;

public class AlbumTimeStampView extends LinearLayout implements IWBView {

    private CommonListDateEntity dateEntity;
    private Context context;

    private TextView timestampView;

    private TextView numberView;


    public AlbumTimeStampView(Context context) {
        this(context, null);
    }

    public AlbumTimeStampView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumTimeStampView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public final void setup() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_album_timestamp, this);

        timestampView = (TextView) findViewById(R.id.timestamp);
        numberView = (TextView) findViewById(R.id.number);
    }

    @Override
    public final void bind(IWBEntity wbEntity) {

        // The cast assumes the caller passes a CommonListDateEntity; any other type throws
        // ClassCastException.
        dateEntity = (CommonListDateEntity) wbEntity;
        timestampView.setText(dateEntity.title);

        // A title that is non-empty and lacks one specific character is turned grey. Other titles
        // keep the colour the layout gives them.
        if (!TextUtils.isEmpty(dateEntity.title) && !dateEntity.title.contains("\u4eca")) {
            timestampView.setTextColor(Color.parseColor("#767676"));

        }
        // The count is shown only when positive. Zero or a negative number hides the number view
        // with GONE, so it takes no space. A positive count is inserted into a fixed template.
        if (dateEntity.num > 0) {
            String format = String.format("\u66f4\u65b0%1d\u7bc7\uff5e", dateEntity.num);
            numberView.setText(format);
            numberView.setVisibility(View.VISIBLE);
        } else {
            numberView.setVisibility(View.GONE);
        }
    }
}
