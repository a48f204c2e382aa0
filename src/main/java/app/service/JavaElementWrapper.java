package app.service;

import descriptors.SourceInfo;

import javareflect.ReflectElement;

import runtime.RuntimeChecks;

/**
 * toString gives this class's qualified name, a colon, and the wrapped element.
 */
public final class JavaElementWrapper implements SourceInfo {

    public final ReflectElement element;

    /**
     * A null element is rejected at construction.
     */
    public JavaElementWrapper(ReflectElement element) {
        RuntimeChecks.checkParameter("javaElement", element);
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
