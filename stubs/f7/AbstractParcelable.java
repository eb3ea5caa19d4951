// Stand-in for Play-services' AbstractSafeParcelable (not on the class path).
package f7;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
