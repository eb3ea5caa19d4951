// Stand-in for datatransport's Uploader (not served).
package core;

public interface Uploader {
}
