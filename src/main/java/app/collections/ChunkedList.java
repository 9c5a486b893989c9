package app.collections;

public class ChunkedList<T> {

    public int size;
    public final Object[] head;

    public Object[] tail

    ;public ChunkedList(int i) {
        Object[] objArr = new Object[i + 1];
        this.head = objArr;
        this.tail = objArr;
    }

    public void add(T t) {
        int i = this.size;
        // The last slot of a full chunk links to the next chunk
        if (i == 4) {
            Object[] objArr = new Object[5];
            this.tail[4] = objArr;
            this.tail = objArr;
            i = 0;
        }
        this.tail[i] = t;
        this.size = i + 1;
    }
}
