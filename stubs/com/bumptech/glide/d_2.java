// Stand-in for a shrunk helper: a JSON element as a plain value (String, Boolean, Number, Map, List or null).
package com.bumptech.glide;

import com.google.gson.Gson;

import k7.p_2;

public final class d_2 {
    public static Object n(p_2 element) {
        return element == null ? null : new Gson().fromJson(element.element, Object.class);
    }
}
