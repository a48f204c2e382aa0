package app.config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import h.i0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Utility class that provides functions to parse from JSON representation.
 */
public final class CategoryParser {

    /**
     * The marker argument is ignored; this only reaches the private constructor.
     */
    public CategoryParser(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Parses a Category from its JSON representation.
     *
     * @param category JSON representation of the category.
     * @return A Category instance with the properties.
     */
    public final Category fromJson(String category){
            Intrinsics.checkNotNullParameter(category, "category");
            // Each call builds a new Gson to read the text into a JsonObject.
            JsonObject data = new Gson().fromJson(category, JsonObject.class);
            return new Category(
                    data.get("id").getAsInt(),
                    i0.r(data, "user_id", "data[\"user_id\"].asString"),
                    i0.r(data, "name", "data[\"name\"].asString"),
                    i0.r(data, "status", "data[\"status\"].asString"),
                    data.get("sorter").getAsInt(),
                    i0.r(data, "color", "data[\"color\"].asString")
            );
    }

    private CategoryParser(){}
}
