/*
 * A Provider whose invoke always returns null; the constructor's number is not stored, so ONE and
 * ZERO behave alike.
 */
package ads3;

import functions.Provider;

public final class NullSupplier implements Provider
{
    public static final NullSupplier ONE   = new NullSupplier(1);
    public static final NullSupplier ZERO  = new NullSupplier(0);

    public NullSupplier(int ignoredIds) { }

    @Override
    public final Object invoke() {
        return null;
    }
}
