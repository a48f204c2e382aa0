package app.config;

import h.i0;

import k7.n_2;
import k7.s_2;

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
            // Each call builds a new n_2 to read the text into an s_2 object.
            s_2 data = (s_2)(new n_2()).b(s_2.class, category);
            return new Category(
                    data.x("id").g(),
                    i0.r(data, "user_id", "data[\"user_id\"].asString"),
                    i0.r(data, "name", "data[\"name\"].asString"),
                    i0.r(data, "status", "data[\"status\"].asString"),
                    data.x("sorter").g(),
                    i0.r(data, "color", "data[\"color\"].asString")
            );
    }

    private CategoryParser(){}
}
