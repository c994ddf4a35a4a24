/*
 * Lets a function object report how many parameters it takes.
 */
package app.kotlin.internal;

public interface FunctionArity {
    int getArity();
}
