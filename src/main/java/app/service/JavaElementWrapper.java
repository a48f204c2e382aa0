/*
 * Adapts a ReflectElement to SourceInfo and rejects null at construction. resolveFile does
 * nothing, and toString gives the class name, a colon, a space and the element.
 */
package app.service;

import descriptors.SourceInfo;

import javareflect.ReflectElement;

import kotlin.jvm.internal.Intrinsics;

public final class JavaElementWrapper implements SourceInfo {

    public final ReflectElement element;

    public JavaElementWrapper(ReflectElement element) {
        Intrinsics.checkNotNullParameter(element, "javaElement");
        this.element = element;
    }

    @Override
    public final void resolveFile() {
    }

    @Override
    public final String toString() {
        return JavaElementWrapper.class.getName() + ": " + this.element;
    }
}
