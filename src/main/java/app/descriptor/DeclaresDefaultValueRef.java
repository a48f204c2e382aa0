package app.descriptor;

import containers.DeclarationContainer;

import descriptors.ValueParameter;

import impl.ValueParameterImpl;

import runtime.ClassLookup;
import runtime.FunctionRef;
import runtime.RuntimeChecks;

/**
 * Function reference to ValueParameter.declaresDefaultValue. The signature is its JVM descriptor:
 * no arguments, boolean (Z) result.
 */
public final class DeclaresDefaultValueRef extends FunctionRef implements functions.SingleArgFunction {
    public static final DeclaresDefaultValueRef INSTANCE = new DeclaresDefaultValueRef();

    @Override
    public final DeclarationContainer owner() {
        return ClassLookup.classOf(ValueParameter.class);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ValueParameterImpl or the cast throws.
        ValueParameter parameter = (ValueParameter) obj;
        RuntimeChecks.checkParameter("p0", parameter);
        return Boolean.valueOf(((ValueParameterImpl) parameter).declaresDefaultValue());
    }

    @Override
    public final String signature() {
        return "declaresDefaultValue()Z";
    }

    @Override
    public final String getName() {
        return "declaresDefaultValue";
    }

    public DeclaresDefaultValueRef() {
        // Arity 1, matching the single receiver argument.
        super(1);
    }
}
