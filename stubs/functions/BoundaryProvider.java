// Stand-in for a merged library function type (not on the class path): unwraps a provider result.
package functions;

public interface BoundaryProvider {
    Object unwrapResult(Object value);
}
