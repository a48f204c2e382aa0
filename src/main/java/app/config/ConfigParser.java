package app.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.JsonObject;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parses JSON configuration objects into RawConfig objects and builds ConfigLists.
 */
public final class ConfigParser {

    /**
     * The marker argument is ignored; this only reaches the private constructor.
     */
    public ConfigParser(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Parses a JSON object representing a simple app configuration.
     *
     * @param json The JSON object to parse.
     * @return A RawConfig instance with the configuration properties.
     */
    public final RawConfig parseAppConfigJson(JsonObject json){
        Intrinsics.checkNotNullParameter(json, "json");
        String name = json.get("name").getAsString();
        String type = json.get("type").getAsString();
        Object value;
        // A null type takes the same generic path as an unknown type, so the raw value is
        // converted whatever its shape.
        if(type != null){
            switch(type){
                case "BOOLEAN":
                    value = json.get("value").getAsBoolean();
                    break;
                case "INTEGER":
                    value = json.get("value").getAsInt();
                    break;
                case "SELECT":
                    // Only the "selected" member is kept, wrapped in a one-entry map under
                    // "selected", which is the shape ConfigConverter reads for SELECT.
                    String selected = json.get("value").getAsJsonObject().get("selected").getAsString();
                    value = MapsKt.mapOf(
                            new Pair("selected", selected)
                    );
                    break;
                default:
                    value = com.bumptech.glide.d_2.n(json.get("value"));
            }
        } else{
            value = com.bumptech.glide.d_2.n(json.get("value"));
        }
        // Name and type are checked only after the value has been read.
        Intrinsics.checkNotNull(name, "name");
        Intrinsics.checkNotNull(type, "type");
        return new RawConfig(
                name,
                type,
                value
        );
    }

    /**
     * Creates a ConfigList from a list of raw configurations.
     *
     * @param array A list of RawConfig instances.
     * @return A ConfigList containing the converted configurations.
     */
    public final ConfigList createFromJsonArray(List<RawConfig> array){
        Intrinsics.checkNotNullParameter(array, "array");
        // Entries are converted in input order, and an empty input gives an empty ConfigList.
        List list = new ArrayList();
        Iterator<RawConfig> iterator = array.iterator();
        while(iterator.hasNext()){
            list.add(ConfigConverter.toAppConfig(iterator.next()));
        }
        return new ConfigList(list);
    }

    private ConfigParser(){}
}
