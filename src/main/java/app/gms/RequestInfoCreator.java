package app.gms;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Rebuilds a ConnectionInfo from a Parcel laid out as a header followed by tagged fields.
 * readHeader returns the end position of this object. The loop reads one field header at a time
 * and sends it by id to the matching typed ParcelReader call, until that end is reached. Fields
 * missing from the parcel keep their defaults: 0 for ints and longs, null for strings, and -1 for
 * the ninth field. ensureAtEnd then checks that reading stopped at the end position.
 */
public final class RequestInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        long j = 0;
        long j2 = 0;
        String str = null;
        String str2 = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = -1;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits as the field id. For example, a header of
            // 0x00040006 gives id 6, which is read as the first string; the full int is passed on
            // to the reader.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    j = ParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    j2 = ParcelReader.readLong(parcel, readInt);
                    break;
                case 6:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case '\b':
                    i4 = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\t':
                    i5 = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Unknown field ids are skipped rather than rejected, so a parcel carrying
                    // extra fields still decodes.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match the ConnectionInfo constructor; ids 1–3, 8 and 9 are ints,
        // 4–5 are longs, and 6–7 are strings.
        return new ConnectionInfo(i, i2, i3, j, j2, str, str2, i4, i5);
    }

    @Override
    public final Object[] newArray(int i) {
        // Used by the Parcelable machinery to allocate typed arrays of ConnectionInfo.
        return new ConnectionInfo[i];
    }
}
