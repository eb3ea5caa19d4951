package app.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.gms.ObjectsHelper;

import f7.AbstractParcelable;

import k7.DimensionHelper;

import java.util.Arrays;

/**
 * Information about a version.
 */
public class NamedVersion extends AbstractParcelable {
    public static final Parcelable.Creator<NamedVersion> CREATOR = new NamedVersionCreator();

    /**
     * Name of the version
     */
    public final String name;
    /**
     * Legacy version number.
     */
    @Deprecated
    public final int legacyVersion;
    /**
     * Version number; -1 when unset.
     */
    public final long version;

    @Override
    public final boolean equals(Object obj) {
        // Compares name and the value from getVersion, so the legacy number matters only when
        // version is -1.
        if(obj instanceof NamedVersion) {
            NamedVersion that = (NamedVersion)obj;
            return (this.name != null && this.name.equals(that.name) || this.name == null && that.name == null) && this.getVersion() == that.getVersion();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same two values as equals, so equal objects hash alike.
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(this.getVersion())});
    }

    @Override
    public final String toString() {
        ObjectsHelper.Builder builder = new ObjectsHelper.Builder(this);
        builder.add("name", this.name);
        builder.add("version", Long.valueOf(this.getVersion()));
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = DimensionHelper.beginObjectHeader(parcel, 20293);
        String name = this.name;
        DimensionHelper.writeString(parcel, 1, name, false);
        int legacyVersion = this.legacyVersion;
        // Field 2 is the legacy number and field 3 the effective version, matching
        // NamedVersionCreator's ids.
        parcel.writeInt(262146);
        parcel.writeInt(legacyVersion);
        // Writes getVersion, not the raw field, so an unset version is sent as the legacy number.
        long version = this.getVersion();
        parcel.writeInt(524291);
        parcel.writeLong(version);
        DimensionHelper.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * @param name Name of the version.
     * @param legacyVersion Legacy version number.
     * @param version Version number.
     */
    public NamedVersion(String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    /**
     * @param name Name of the version.
     * @param version Version number.
     */
    public NamedVersion(String name, long version) {
        this.name = name;
        this.version = version;
        // With legacyVersion at -1, getVersion returns -1 whenever version is also -1.
        this.legacyVersion = -1;
    }

    // Falls back to the legacy version when no version is set.
    public long getVersion() {
        // For example, version -1 with legacyVersion 7 gives 7, while any other version is
        // returned as is.
        return this.version == -1L ? (long)this.legacyVersion : this.version;
    }
}
