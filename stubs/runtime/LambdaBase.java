// Stand-in for the Kotlin runtime's Lambda base.
package runtime;

public abstract class LambdaBase extends kotlin.jvm.internal.Lambda<Object> {
    protected LambdaBase(int arity) { super(arity); }
}
