// Stand-in for Firebase's com.google.firebase.components.ComponentContainer (not served here): what a component
// factory is given to create its component.
package com.google.firebase.components;

public interface ComponentContainer {
}
