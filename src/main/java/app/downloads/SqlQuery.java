package app.downloads;

/**
 * A SQL query with its arguments.
 */
public interface SqlQuery {
    String getPath();

    void bindArguments(SqlProgram statement);
}
