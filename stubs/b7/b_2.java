// Stand-in for Play-services' ConnectionResult (Play services are not on the class path): a status code; J() tells success.
package b7;

public final class b_2 {
    public final int code;

    public b_2(int code) {
        this.code = code;
    }

    public boolean J() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + code + "}";
    }
}
