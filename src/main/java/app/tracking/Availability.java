/*
 * Single-method contract for anything that can report whether it is currently available.
 */
package app.tracking;

public interface Availability {
    boolean isAvailable();
}
