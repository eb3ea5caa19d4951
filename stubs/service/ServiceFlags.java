// Stand-in for the Play-services measurement flags (not on the class path): the default one.
package service;

public final class ServiceFlags {
    private ServiceFlags() {}

    public static final ServiceFlag DEFAULT = new ServiceFlag();
}
