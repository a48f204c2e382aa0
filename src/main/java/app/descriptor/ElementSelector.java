package app.descriptor;

import descriptors.Declaration;

import runtime.LambdaBase;
import runtime.RuntimeChecks;

public final class ElementSelector extends LambdaBase implements functions.SingleArgFunction {

    public static final ElementSelector INSTANCE = new ElementSelector();

    /**
     * Maps a declaration to its container. The shared instance keeps no state, and null arguments
     * are rejected.
     */
    @Override
    public final Object invoke(Object obj) {
        Declaration declaration = (Declaration) obj;
        RuntimeChecks.checkParameter("it", declaration);
        return declaration.container();
    }

    public ElementSelector() {
        super(1);
    }
}
