// Stand-in for a Play-services measurement flag (not on the class path).
package service;

public final class ServiceFlag {
}
