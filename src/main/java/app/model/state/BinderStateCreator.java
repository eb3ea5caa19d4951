package app.model.state;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import f7.ParcelReader;

public final class BinderStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        boolean isAlive = false;
        String ownerName = null;
        IBinder ownerBinder = null;
        boolean autoSyncA = false;

        while (parcel.dataPosition() < end) {
            int nvs = parcel.readInt();
            char fieldId = (char) nvs;
            switch (fieldId) {
                case '\u0001':
                    ownerName = ParcelReader.readString(parcel, nvs);
                    break;
                case '\u0002':
                    ownerBinder = ParcelReader.readBinder(parcel, nvs);
                    break;
                case '\u0003':
                    isAlive = ParcelReader.readBoolean(parcel, nvs);
                    break;
                case '\u0004':
                    autoSyncA = ParcelReader.readBoolean(parcel, nvs);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, nvs);
            }
        }

        ParcelReader.finishObjectHeader(parcel, end);
        return new BinderState(ownerName, ownerBinder, isAlive, autoSyncA);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BinderState[size];
    }
}
