// Stand-in for a Play-services provider kind (not on the class path).
package services;

public final class ProviderKind {
}
