// Stand-in for Play-services' OnConnectionFailedListener (not on the class path).
package connection;

public interface ConnectionFailedListener {
}
