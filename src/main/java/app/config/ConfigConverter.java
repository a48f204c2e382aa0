package app.config;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Utility class to convert RawConfig objects to their corresponding AppConfig.
 */
public abstract class ConfigConverter {

    /**
     * Converts a RawConfig object to its corresponding AppConfig.
     *
     * @param rawConfig Raw configuration object containing a value and a type.
     * @return An AppConfig instance with the converted value and type; the value is null if it does not match the type.
     */
    public static final AppConfig toAppConfig(RawConfig rawConfig){
        Intrinsics.checkNotNullParameter(rawConfig, "<this>");
        Object value;
        // A switch on a null String throws NullPointerException, so the type must be set.
        switch(rawConfig.getType()){
            case "BOOLEAN":
                Object rawBoolean = rawConfig.getValue();
                // A value of the wrong type becomes null instead of failing the conversion.
                value = rawBoolean instanceof Boolean ? rawBoolean : null;
                break;
            case "INTEGER":
                Object rawInteger = rawConfig.getValue();
                value = rawInteger instanceof Integer ? rawInteger : null;
                break;
            case "SELECT":
                Object rawValue = rawConfig.getValue();
                // SELECT expects a Map whose "selected" entry is a String. Anything else yields
                // null.
                Map selectMap = rawValue instanceof Map ? (Map) rawValue : null;
                Object selectedValue = selectMap != null ? selectMap.get("selected") : null;
                value = selectedValue instanceof String ? selectedValue : null;
                break;
            default:
                // The default case covers every other type name, and only String values survive.
                Object rawText = rawConfig.getValue();
                value = rawText instanceof String ? rawText : null;
        }
        return new AppConfig(
                rawConfig.getName(),
                rawConfig.getType(),
                value
        );
    }
}
