// Stand-in for Gson under a shrunk name (JsonElement).
package k7;

import com.google.gson.JsonElement;

public final class p_2 {
    public final JsonElement element;

    public p_2(JsonElement element) { this.element = element; }

    public int g() { return element.getAsInt(); }

    public String m() { return element.isJsonNull() ? null : element.getAsString(); }

    public boolean b() { return element.getAsBoolean(); }

    public s_2 l() { return new s_2(element.getAsJsonObject()); }
}
