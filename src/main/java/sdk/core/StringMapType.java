package sdk.core;

import java.util.HashMap;

import fb.a_2;

/**
 * Subclassing with the concrete type argument keeps HashMap<String, String> in the class's generic
 * superclass.
 */
public final class StringMapType extends a_2<HashMap<String, String>> {

}
