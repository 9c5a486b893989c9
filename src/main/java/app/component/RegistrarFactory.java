/*
 * Supplies Firebase component factories that each delegate to one registrar call. The int given at
 * construction selects which call create makes, and the four shared constants cover the selections
 * 0 to 3.
 */
package app.component;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.storage.StorageRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class RegistrarFactory implements ComponentFactory {

  public static final RegistrarFactory ABT_FACTORY =
      new RegistrarFactory(0);

  public static final RegistrarFactory SCHEDULER_FACTORY =
      new RegistrarFactory(1);

  public static final RegistrarFactory BLOCKING_SCHEDULER_FACTORY =
      new RegistrarFactory(2);

  public static final RegistrarFactory STORAGE_FACTORY =
      new RegistrarFactory(3);

  public final int switchingField;

  public RegistrarFactory(int switchingField) {
    this.switchingField = switchingField;
  }

  @Override
  public final Object create(ComponentContainer componentContainer) {
    // Any value other than 0, 1 or 2 falls to the storage registrar, so an instance built with 7
    // still creates a storage component instead of failing.
    switch (switchingField) {
      case 0:
        return AbtRegistrar.a(componentContainer);
      case 1:
        return ExecutorsRegistrar.a.get();
      case 2:
        return ExecutorsRegistrar.b.get();
      default:
        return StorageRegistrar.a(componentContainer);
    }
  }
}
