/*
 * Abstract Parcelable view state that carries a parent's saved state, with EMPTY_STATE marking an
 * absent one. writeToParcel writes the super state as the parcel's first entry, and the parcel
 * constructor reads that entry back first.
 */
package view.state;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

/**
 * Base View state class.
 */
public abstract class ViewState implements Parcelable {
    // Marker for a missing super state.
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final Creator<ViewState> CREATOR = new ParcelableCreator(3);

    public final Parcelable superState;

    /**
     * Leaves superState null with no checks.
     */
    public ViewState() {
        this.superState = null;
    }

    public ViewState(Parcelable superState) {
        // Null is rejected, so callers with no parent state pass EMPTY_STATE, which is stored as
        // null.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }

        if (superState == EMPTY_STATE) {
            this.superState = null;
        } else {
            this.superState = superState;
        }
    }

    public ViewState(Parcel in, ClassLoader classLoader) {
        Parcelable superState = in.readParcelable(classLoader);

        // A null read from the parcel is stored as EMPTY_STATE, unlike the Parcelable constructor,
        // which turns EMPTY_STATE into null.
        if (superState == null) {
            superState = EMPTY_STATE;
        }

        this.superState = superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
