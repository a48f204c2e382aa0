/*
 * Maps a Declaration to its container() as a stateless Function1 shared through INSTANCE,
 * rejecting a null argument before the call.
 */
package app.descriptor;

import descriptors.Declaration;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ElementSelector extends Lambda implements kotlin.jvm.functions.Function1 {

    public static final ElementSelector INSTANCE = new ElementSelector();

    @Override
    public final Object invoke(Object obj) {
        Declaration declaration = (Declaration) obj;
        Intrinsics.checkNotNullParameter(declaration, "it");
        return declaration.container();
    }

    public ElementSelector() {
        super(1);
    }
}
