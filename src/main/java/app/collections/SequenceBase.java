/*
 * Empty abstract base with no members, extended by the sequence helpers.
 */
package app.collections;


public abstract class SequenceBase {}
