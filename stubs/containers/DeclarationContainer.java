// Stand-in for Kotlin reflection's declaration container (a class).
package containers;

public final class DeclarationContainer {
    public final Class<?> jClass;

    public DeclarationContainer(Class<?> jClass) { this.jClass = jClass; }
}
