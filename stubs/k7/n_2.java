// Stand-in for Gson under a shrunk name (Gson, reading objects).
package k7;

import com.google.gson.JsonParser;

public final class n_2 {
    public <T> T b(Class<T> type, String text) {
        return type.cast(new s_2(JsonParser.parseString(text).getAsJsonObject()));
    }
}
