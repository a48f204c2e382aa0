// Stand-in for a shrunk helper: a JSON element as a plain value (String, Boolean, Number, Map, List or null).
package com.bumptech.glide;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class d_2 {
    public static Object n(JsonElement element) {
        return element == null ? null : new Gson().fromJson(element, Object.class);
    }
}
