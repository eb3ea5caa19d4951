// Stand-in for Play-services' Feature creator (not on the class path): reads NamedVersion's fields 1 name, 2 legacy version, 3 version.
package app.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import f7.ParcelReader;

public final class NamedVersionCreator implements Parcelable.Creator<NamedVersion> {
    @Override
    public NamedVersion createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String name = null;
        int legacyVersion = 0;
        long version = -1L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1: name = ParcelReader.readString(parcel, header); break;
                case 2: legacyVersion = ParcelReader.readInt(parcel, header); break;
                case 3: version = ParcelReader.readLong(parcel, header); break;
                default: ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        return new NamedVersion(name, legacyVersion, version);
    }

    @Override
    public NamedVersion[] newArray(int size) {
        return new NamedVersion[size];
    }
}
