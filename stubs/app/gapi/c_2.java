// Stand-in for Play-services Api.Client (not served here).
package app.gapi;

public interface c_2<T> {
}
