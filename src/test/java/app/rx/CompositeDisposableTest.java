/*
 * Checks that an item taken out of a composite is left alone when the composite later disposes the
 * rest.
 */
package app.rx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompositeDisposableTest {

    static final class Flag implements Disposable {
        /**
         * Set only by dispose, so the checks below can see which items were disposed.
         */
        boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    @Test
    public void removedItemIsNotDisposedWithTheRest() {
        CompositeDisposable all = new CompositeDisposable();
        Flag kept = new Flag();
        Flag removed = new Flag();
        all.addDisposable(kept);
        all.addDisposable(removed);

        // True here because the item was added just before.
        assertTrue(all.removeDisposable(removed));
        all.dispose();

        assertTrue(kept.disposed);
        assertFalse(removed.disposed);
    }
}
