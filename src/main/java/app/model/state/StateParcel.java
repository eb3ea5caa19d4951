/*
 * Parcelable value of a flag, a name and a mode, written as fields with ids 1, 2 and 3 inside an
 * object header; StateParcelCreator reads back fields by the same ids, skips unknown ones and
 * rebuilds the object through the constructor.
 */
package app.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtils;

import f7.AbstractParcelable;

import k7.DimensionHelper;

/**
 * Parcelable holding a flag, a name and a mode.
 */
public final class StateParcel extends AbstractParcelable {
    public static final Parcelable.Creator<StateParcel> CREATOR = new StateParcelCreator();
    public final boolean enabled;
    public final String name;
    public final int mode;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is passed to finishObjectHeader after all fields are written, so
        // the header can enclose exactly this object's fields.
        int headerPosition = DimensionHelper.beginObjectHeader(parcel, 20293);
        boolean flag = this.enabled;
        parcel.writeInt(262145);
        parcel.writeInt(flag ? 1 : 0);
        String name = this.name;
        DimensionHelper.writeString(parcel, 2, name, false);
        int mode = this.mode;
        parcel.writeInt(262147);
        parcel.writeInt(mode);
        DimensionHelper.finishObjectHeader(parcel, headerPosition);
    }

    public StateParcel(boolean enabled, String name, int mode) {
        this.enabled = enabled;
        this.name = name;
        // The stored mode is not the argument but the result of findIndexOneBased minus one; since
        // the creator passes the read value back through this constructor, that mapping is applied
        // again on every unparcel.
        this.mode = CommonUtils.findIndexOneBased(mode) - 1;
    }
}
