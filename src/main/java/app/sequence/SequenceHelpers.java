/*
 * Empty subclass that links SequenceUtils into the helper inheritance chain.
 */
package app.sequence;

public class SequenceHelpers extends SequenceUtils {
}
