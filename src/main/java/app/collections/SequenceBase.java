package app.collections;

import dependencies.Logger;

/**
 * Empty type that places the sequence helpers under Logger.
 */
public abstract class SequenceBase extends Logger {}
