// Stand-in for Gson under a shrunk name (JsonObject).
package k7;

import com.google.gson.JsonObject;

public final class s_2 {
    public final JsonObject json;

    public s_2() { this(new JsonObject()); }

    public s_2(JsonObject json) { this.json = json; }

    public void t(String name, Number value) { json.addProperty(name, value); }

    public void v(String name, String value) { json.addProperty(name, value); }

    public p_2 x(String name) { return json.has(name) ? new p_2(json.get(name)) : null; }

    @Override
    public String toString() { return json.toString(); }
}
