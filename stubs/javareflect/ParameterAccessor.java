// Stand-in for a reflection helper's parameter-name accessor.
package javareflect;

import java.lang.reflect.Method;

public final class ParameterAccessor {
    public final Method getParameters;
    public final Method getName;

    public ParameterAccessor(Method getParameters, Method getName) {
        this.getParameters = getParameters;
        this.getName = getName;
    }
}
