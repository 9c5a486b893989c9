// Stand-in for Firebase Storage's com.google.firebase.storage.StorageRegistrar (a cloud service not rebuilt):
// the component it creates (a(container), the name the app calls) reaches no storage.
package com.google.firebase.storage;

import com.google.firebase.components.ComponentContainer;

public class StorageRegistrar {
    public static Object a(ComponentContainer container) {
        return new StorageComponent();
    }

    public static final class StorageComponent {
    }
}
