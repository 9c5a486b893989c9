package pools;

/** Lends out arrays to be given back after use. */
public interface BufferPool {
    <T> T get(int size, Class<T> type);

    <T> void put(T array);
}
