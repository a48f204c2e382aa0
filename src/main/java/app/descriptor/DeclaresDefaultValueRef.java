/*
 * Wraps ValueParameter.declaresDefaultValue as a one-argument Kotlin function object shared
 * through INSTANCE. It reports its owner class, name and JVM signature so reflection can describe
 * it.
 */
package app.descriptor;

import descriptors.ValueParameter;

import impl.ValueParameterImpl;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class DeclaresDefaultValueRef extends FunctionReference implements kotlin.jvm.functions.Function1 {
    public static final DeclaresDefaultValueRef INSTANCE = new DeclaresDefaultValueRef();

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ValueParameter.class);
    }

    @Override
    public final Object invoke(Object obj) {
        ValueParameter parameter = (ValueParameter) obj;
        Intrinsics.checkNotNullParameter(parameter, "p0");
        // The cast to ValueParameterImpl means any other ValueParameter implementation fails here
        // with ClassCastException. The boolean is boxed because Function1 returns Object.
        return Boolean.valueOf(((ValueParameterImpl) parameter).declaresDefaultValue());
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: empty parentheses for no arguments, Z for a boolean return.
        return "declaresDefaultValue()Z";
    }

    @Override
    public final String getName() {
        return "declaresDefaultValue";
    }

    public DeclaresDefaultValueRef() {
        // Arity 1 matches invoke's single parameter.
        super(1);
    }
}
