/*
 * Reading order lives in SavedState's Parcel constructor: the superclass state, then the tag
 * array, then the input text. This class only forwards the parcel and, because it implements the
 * raw Creator type, returns its results as Object.
 */
package com.jd.lib.worthbuy.view.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds TagGroup.SavedState from a parcel and makes typed arrays of it.
 */
final class TagGroupSavedStateCreator implements Parcelable.Creator {
    TagGroupSavedStateCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new TagGroup.SavedState(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of the given size with every slot null.
        return new TagGroup.SavedState[size];
    }
}
