// Stand-in for the beacon library's Region (beacons are not rebuilt here): a unique id and up to three identifiers
// (a null one matches any value); regions are equal when their unique ids are.
package ed;

public class m_2 {
    public final String uniqueId;
    private final i_2 id1;
    private final i_2 id2;
    private final i_2 id3;

    public m_2(String uniqueId, i_2 id1, i_2 id2, i_2 id3) {
        this.uniqueId = uniqueId;
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
    }

    public i_2 a() {
        return id1;
    }

    public i_2 b() {
        return id2;
    }

    public i_2 c() {
        return id3;
    }

    /** Whether a beacon with these identifiers is in this region. */
    public boolean matches(i_2 uuid, i_2 major, i_2 minor) {
        return (id1 == null || id1.equals(uuid)) && (id2 == null || id2.equals(major)) && (id3 == null || id3.equals(minor));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m_2 && ((m_2) other).uniqueId.equals(uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    @Override
    public String toString() {
        return "id1: " + id1 + " id2: " + id2 + " id3: " + id3;
    }
}
