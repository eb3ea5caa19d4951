package app.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import f7.ParcelReader;

public final class StateParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        boolean enabled = false;
        String env = null;
        int mode = 0;

        while (parcel.dataPosition() < end) {
            int nvs = parcel.readInt();
            char fieldId = (char) nvs;
            switch (fieldId) {
                case '\u0001':
                    enabled = ParcelReader.readBoolean(parcel, nvs);
                    break;
                case '\u0002':
                    env = ParcelReader.readString(parcel, nvs);
                    break;
                case '\u0003':
                    mode = ParcelReader.readInt(parcel, nvs);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, nvs);
            }
        }

        ParcelReader.finishObjectHeader(parcel, end);
        return new StateParcel(enabled, env, mode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StateParcel[size];
    }
}
