// Stand-in for Play-services' IAccountAccessor (not on the class path).
package app.gms;

public interface ServiceAccessor {
}
