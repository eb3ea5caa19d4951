// Stand-in for the Play-services provider kinds (not on the class path): the default one.
package services;

public final class ProviderKinds {
    private ProviderKinds() {}

    public static final ProviderKind DEFAULT_KIND = new ProviderKind();
}
