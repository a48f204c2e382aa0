// Stand-in for a Kotlin extension under a shrunk name: a JSON member as a checked String.
package h;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class i0 {
    public static String r(JsonObject object, String key, String expression) {
        String value = object.get(key).getAsString();
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }
}
