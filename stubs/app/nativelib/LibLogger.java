// Stand-in for ReLinker's Logger (not served).
package app.nativelib;

public interface LibLogger {
}
