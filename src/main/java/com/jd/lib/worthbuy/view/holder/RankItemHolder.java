/*
 * Shows one ranking row as a "# NN" label plus a title. bind parses xuhao and clamps it to 1..99
 * with two digits: "3" gives "# 03", "42" gives "# 42", "150" gives "# 99", and "0", "-2" or an
 * unparsable string give "# 01". A null xuhao skips the label, leaving the text from any earlier
 * bind.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.ArticleType11Entity;

/**
 * 值得买-排行榜排行item展示
 */
@SuppressWarnings("All")
public final class RankItemHolder extends RecyclerView.ViewHolder {

    private final TextView rankView;
    private final TextView titleView;

    public RankItemHolder(View itemView) {
        super(itemView);
        rankView = (TextView) itemView.findViewById(R.id.tv_xuhao);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void bind(ArticleType11Entity type11Entity) {

        //排名，格式为# 01
        if (type11Entity.xuhao != null) {
            try {
                int xuhao = Integer.parseInt(type11Entity.xuhao);
                if (xuhao <= 0) {
                    rankView.setText("# 01");
                } else if(xuhao < 10){
                    rankView.setText("# 0" + xuhao);
                }else if (xuhao > 99) {
                    rankView.setText("# 99");
                } else {
                    rankView.setText("# " + type11Entity.xuhao);
                }
            } catch (NumberFormatException e) {
                rankView.setText("# 01");
            }
        }

        titleView.setText(type11Entity.title);
    }
}
