// Stand-in for the Play-services parcelable BinderStateCreator builds (not on the class path): its four read fields.
package app.model.state;

import android.os.IBinder;

public final class BinderState {
    public final String ownerName;
    public final IBinder ownerBinder;
    public final boolean isAlive;
    public final boolean autoSync;

    public BinderState(String ownerName, IBinder ownerBinder, boolean isAlive, boolean autoSync) {
        this.ownerName = ownerName;
        this.ownerBinder = ownerBinder;
        this.isAlive = isAlive;
        this.autoSync = autoSync;
    }
}
