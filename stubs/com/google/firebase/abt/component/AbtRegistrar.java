// Stand-in for Firebase A/B Testing's com.google.firebase.abt.component.AbtRegistrar (a cloud service not
// rebuilt): the component it creates (a(container), the name the app calls) holds no experiments.
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    public static Object a(ComponentContainer container) {
        return new AbtComponent();
    }

    public static final class AbtComponent {
    }
}
