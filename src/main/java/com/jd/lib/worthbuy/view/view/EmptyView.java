/*
 * White view that spans the parent's width and sets its height from an EmptyEntity only when that
 * entity reports itself legal. Otherwise it collapses to zero.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.model.entity.EmptyEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;

/**
 * Blank spacer whose height is taken from an EmptyEntity.
 */
public final class EmptyView extends View
  implements IWBView
{
  @Override
  public final void setup()
  {
    // -1 is opaque white. The -1 and -2 below are MATCH_PARENT and WRAP_CONTENT.
    setBackgroundColor(-1);
    setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
  }

  public final void bind(IWBEntity paramIWBEntity)
  {
    // setup must have run first so that getLayoutParams is not null. Entities of other types leave
    // the height unchanged.
    if ((paramIWBEntity instanceof EmptyEntity))
    {
      EmptyEntity localEmptyEntity = (EmptyEntity)paramIWBEntity;
      if (localEmptyEntity.isLegal())
        getLayoutParams().height = localEmptyEntity.height;
      else
        getLayoutParams().height = 0;
    }
  }

  public EmptyView(Context paramContext)
  {
    super(paramContext);
  }
}
