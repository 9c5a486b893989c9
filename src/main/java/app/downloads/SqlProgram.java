package app.downloads;

/**
 * A compiled SQL statement that arguments are bound to.
 */
public interface SqlProgram {
}
