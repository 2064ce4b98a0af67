/*
 * Holds one compile-time constant, a debug flag set to false.
 */
package nl.telberix.interactiveinventory;

public final class Values {

    public static final boolean debug = false;
}
