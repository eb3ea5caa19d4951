// Stand-in for Play-services' SafeParcelReader under this name (not on the class path); the shared members hand on to parcel.ParcelReader.
package f7;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelReader {
    private ParcelReader() {}

    public static int readObjectHeader(Parcel in) {
        return parcel.ParcelReader.readHeader(in);
    }

    public static String readString(Parcel in, int header) {
        return parcel.ParcelReader.readString(in, header);
    }

    public static int readInt(Parcel in, int header) {
        return parcel.ParcelReader.readInt(in, header);
    }

    public static long readLong(Parcel in, int header) {
        return parcel.ParcelReader.readLong(in, header);
    }

    public static boolean readBoolean(Parcel in, int header) {
        return parcel.ParcelReader.readInt(in, header) != 0;
    }

    public static IBinder readBinder(Parcel in, int header) {
        int size = parcel.ParcelReader.fieldSize(in, header);
        int position = in.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = in.readStrongBinder();
        in.setDataPosition(position + size);
        return binder;
    }

    public static void skipUnknownField(Parcel in, int header) {
        parcel.ParcelReader.skipField(in, header);
    }

    public static void finishObjectHeader(Parcel in, int end) {
        parcel.ParcelReader.ensureAtEnd(in, end);
    }
}
