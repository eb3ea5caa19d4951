// Stand-in for ReLinker's LibraryInstaller (not served): finds a native library inside the installed APKs.
package app.nativelib;

public interface LibraryLocator {
}
