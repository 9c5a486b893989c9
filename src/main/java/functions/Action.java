package functions;

/**
 * A piece of work with no argument and no result, which may throw.
 */
public interface Action {
    void run() throws Exception;
}
