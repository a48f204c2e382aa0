package app.config;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a configuration list with methods to interact with app configurations.
 */
public final class ConfigList {
    /**
     * One shared parser serves the static helpers below.
     */
    public static final ConfigParser Companion = new ConfigParser(null);
    private final List<AppConfig> configList = new ArrayList();

    public ConfigList(List<? extends AppConfig> list){
        this.configList.clear();
        // The entries are copied into this list, so later changes to the caller's list do not show
        // here. A null list falls back to an empty list.
        this.configList.addAll(list != null ? list : CollectionsKt.emptyList());
    }

    public static final ConfigList createFromJsonArray(List<RawConfig> list){
        return Companion.createFromJsonArray(list);
    }

    public static final RawConfig parseAppConfigJson(JsonObject json){
        return Companion.parseAppConfigJson(json);
    }

    /**
     * Returns an AppConfig object with the specified name.
     *
     * @param name The name of the configuration to retrieve.
     * @return The AppConfig object with the specified name, or null if not found.
     */
    public final <T> AppConfig get(String name){
        Intrinsics.checkNotNullParameter(name, "name");
        // This is a linear scan where the first match wins, so a later entry with the same name is
        // never returned. It returns null when nothing matches.
        for(AppConfig config : this.configList){
            if(Intrinsics.areEqual(config.getName(), name)){
                return config;
            }
        }
        return null;
    }

    /** Returns an AppConfig object with the specified boolean config name. */
    public final AppConfig getBool(String name){
        Intrinsics.checkNotNullParameter(name, "name");
        // The value type is not checked here; this behaves exactly like get.
        return this.get(name);
    }

    /** Returns the list of configurations. */
    public final List<AppConfig> getConfigList(){
        // This is the internal list itself, so changes made through it affect later lookups.
        return this.configList;
    }

    /** Returns an AppConfig object with the specified integer config name. */
    public final AppConfig getInt(String name){
        Intrinsics.checkNotNullParameter(name, "name");
        return this.get(name);
    }

    /** Returns an AppConfig object with the specified string config name. */
    public final AppConfig getStr(String name){
        Intrinsics.checkNotNullParameter(name, "name");
        return this.get(name);
    }

    /** Adds the given AppConfig to the configuration list. */
    public final void set(AppConfig config){
        Intrinsics.checkNotNullParameter(config, "config");
        // This appends without replacing, so an earlier config with the same name still wins in
        // get.
        this.configList.add(config);
    }
}
