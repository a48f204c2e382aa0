package app.config;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data class representing a category object.
 */
public final class Category {
    /**
     * One shared parser used for reading categories from JSON.
     */
    public static final CategoryParser Companion = new CategoryParser(null);
    private String color;
    private int id;
    private String name;
    private int sorter;
    private String status;
    private String userId;

    /**
     * Constructs a new Category instance.
     *
     * @param id ID of the category.
     * @param userId ID of the user the category belongs to.
     * @param name Name of the category.
     * @param status Status of the category (e.g., "ACTIVE").
     * @param sorter Order of category when listing.
     * @param color Color of the category.
     */
    public Category(int id, String userId, String name, String status, int sorter, String color){
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(color, "color");
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.status = status;
        this.sorter = sorter;
        this.color = color;
    }

    /** Retrieves or Sets the color of the category. */
    public final String getColor(){
        return this.color;
    }
    public final void setColor(String color){
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    /** Retrieves or Sets the ID of the category. */
    public final int getId(){
        return this.id;
    }
    public final void setId(int id){
        this.id = id;
    }

    /** Retrieves or Sets the name of the category. */
    public final String getName(){
        return this.name;
    }
    public final void setName(String name){
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /** Retrieves or Sets the order of the category when listing. */
    public final int getSorter(){
        return this.sorter;
    }
    public final void setSorter(int sorter){
        this.sorter = sorter;
    }

    /** Retrieves or Sets the status of the category. */
    public final String getStatus(){
        return this.status;
    }
    public final void setStatus(String status){
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    /** Retrieves or Sets the ID of the user the category belongs to. */
    public final String getUserId(){
        return this.userId;
    }
    public final void setUserId(String userId){
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    /** Returns whether the category is considered active. */
    public final boolean isActive(){
        // Only a status equal to "ACTIVE" counts. The default status from the mask constructor is
        // also "ACTIVE".
        return Intrinsics.areEqual(this.status, "ACTIVE");
    }

    /** Converts the category to a simple JSON object representation. */
    public final JsonObject toJson(){
        // The keys match those read by CategoryParser.fromJson, including snake-case "user_id", so
        // a round trip keeps all six fields.
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("user_id", userId);
        json.addProperty("name", name);
        json.addProperty("status", status);
        json.addProperty("sorter", sorter);
        json.addProperty("color", color);
        return json;
    }

    /** Default-arguments constructor: bits 8, 0x10 and 0x20 of the mask select defaults for status, sorter and color. */
    public Category(int id, String userId, String name, String status, int sorter, String color, int defaultsMask, DefaultConstructorMarker marker){
        // Only bits 8, 0x10 and 0x20 are tested, so id, userId and name are always taken as
        // passed. For example, mask 0x18 gives status "ACTIVE" and sorter 1 but keeps the given
        // color. Mask 0x20 alone replaces only the color, with the fixed string.
        this(id, userId, name, (defaultsMask & 8) != 0 ? "ACTIVE" : status, (defaultsMask & 0x10) != 0 ? 1 : sorter,
                (defaultsMask & 0x20) != 0 ? "#08041C6D" : color);
    }
}
