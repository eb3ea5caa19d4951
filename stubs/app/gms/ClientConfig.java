// Stand-in for Play-services' ClientSettings (not on the class path).
package app.gms;

public class ClientConfig {
}
