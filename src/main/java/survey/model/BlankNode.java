/*
 * Node subtype with no fields of its own, carrying only the inherited type and id.
 */
package survey.model;

final public class BlankNode extends Node {}
