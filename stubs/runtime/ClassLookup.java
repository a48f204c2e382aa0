// Stand-in for the Kotlin runtime's Reflection class lookup.
package runtime;

import containers.DeclarationContainer;

public final class ClassLookup {
    public static DeclarationContainer classOf(Class<?> type) { return new DeclarationContainer(type); }
}
