// Stand-in for the Kotlin runtime's Function1.
package functions;

public interface SingleArgFunction {
    Object invoke(Object arg);
}
