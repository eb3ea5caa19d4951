// Stand-in for a Play-services provider interface (not on the class path): gives the provider's data.
package services;

public interface DeviceIdSource {
    Object getProviderData();
}
