/*
 * Open-addressing hash set with linear probing over a power-of-two table. add starts at the mixed
 * hash's home slot and walks forward until it meets an equal element, which stops the insert, or
 * an empty slot. Once size reaches three quarters of capacity, add doubles the table. backShift
 * removes the entry at a given slot by pulling later entries of the same probe run back into the
 * hole, so a later probe never stops early at a gap. Null marks an empty slot, and add calls
 * hashCode on its argument, so elements cannot be null.
 */
package app.collections;

import util.Preconditions2;

public final class ObjectHashSet<T> {

    public int mask;
    public int size;
    public int threshold;
    public T[] table

    ;public ObjectHashSet() {
        // mask is capacity minus one so that `& mask` wraps indexes like a modulo; threshold is
        // 75% of capacity.
        int nextPowerOfTwo = Preconditions2.nextPowerOfTwo(16);
        this.mask = nextPowerOfTwo - 1;
        this.threshold = (int) (nextPowerOfTwo * 0.75f);
        this.table = (T[]) new Object[nextPowerOfTwo];
    }

    /**
     * The caller passes the slot of the entry being removed, the table and its mask. size drops
     * first, and the loop ends only at an empty slot, returning true.
     */
    public boolean backShift(int index, T[] v, int mask) {
        this.size--;
        while (true) {
            int next = index + 1;
            while (true) {
                next &= mask;
                T t = v[next];
                if (t == null) {
                    v[index] = null; // Clear the final hole
                    return true;
                }
                int hash = hash(t.hashCode()) & mask;

                // Move the entry into the hole unless its home slot lies cyclically in (index, next]
                boolean shouldMove;
                // Non-wrapped example with hole 2 and next 4: a home slot of 3 lies in (2,4], so
                // the entry stays; a home slot of 1 or 5 moves it into slot 2.
                if (index <= next) {
                    shouldMove = index >= hash || hash > next;
                } else {
                    // Wrapped example with mask 7, hole 6 and next 1: a home slot of 7 lies in
                    // (6,1], so the entry stays; a home slot of 5 gives 6>=5 and 5>1, so it moves
                    // into slot 6.
                    shouldMove = index >= hash && hash > next;
                }

                if (shouldMove) {
                    v[index] = t;
                    index = next; // the moved entry's old slot is the new hole
                    break;
                }
                next++;
            }
        }
    }

    public boolean add(T obj) {
        T[] data = table;
        int mask = this.mask;
        int hash = obj.hashCode();
        int index = hash(hash) & mask;

        T current = data[index];
        while (current != null) {
            if (current.equals(obj)) {
                return false;
            }
            index = (index + 1) & mask;
            current = data[index];
        }

        data[index] = obj;
        int newSize = ++this.size;
        // The new element is stored before this check, so the rehash below copies it too.
        if (newSize >= threshold) {
            T[] oldData = table;
            int oldMask = mask;
            int newCapacity = oldData.length << 1;
            int newMask = newCapacity - 1;
            T[] newData = (T[]) new Object[newCapacity];

            // Rehash
            int remaining = newSize;
            // Scans the old table from its top slot downward, skipping empty slots, until newSize
            // entries are placed. No equals checks are needed because the entries are already
            // distinct.
            int oldIdx = oldMask;
            while (remaining-- != 0) {
                while (oldData[oldIdx] == null) {
                    oldIdx--;
                }
                int h = hash(oldData[oldIdx].hashCode()) & newMask;
                if (newData[h] != null) {
                    do {
                        h = (h + 1) & newMask;
                    } while (newData[h] != null);
                }
                newData[h] = oldData[oldIdx];
                oldIdx--;
            }
            this.mask = newMask;
            threshold = (int) (newCapacity * 0.75f);
            this.table = newData;
        }
        return true;
    }

    public static int hash(int key) {
        // Fibonacci hashing, then fold the high bits into the low ones
        key *= 0x9E3779B9;
        return key ^ (key >>> 16);
    }
}
