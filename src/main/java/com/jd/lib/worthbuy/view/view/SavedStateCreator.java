/*
 * Parcelable creator that rebuilds the tab strip's SavedState from a parcel and allocates typed
 * arrays of it when the platform unparcels saved state.
 */
package com.jd.lib.worthbuy.view.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {

    return new PagerSlidingTabStrip.SavedState(paramParcel);
  }

  public final Object[] newArray(int size)
  {

    return new PagerSlidingTabStrip.SavedState[size];
  }
}
