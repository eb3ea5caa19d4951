// Stand-in for Play-services' account-access base classes (not on the class path).
package app.gms;

public class AccountAccess {
    public static class Base {
    }
}
