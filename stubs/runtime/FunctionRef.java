// Stand-in for the Kotlin runtime's FunctionReference.
package runtime;

import containers.DeclarationContainer;

public abstract class FunctionRef {
    public final int arity;

    protected FunctionRef(int arity) { this.arity = arity; }

    public abstract DeclarationContainer owner();

    public abstract String signature();

    public abstract String getName();
}
