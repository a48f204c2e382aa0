/*
 * Gives the graph neighbours of a callable member as the members it overrides, switching first to
 * the member's original() when useSupertypes is set.
 */
package app.descriptor;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class FilteredMemberProvider implements graphs.NeighborProvider {
    public final boolean useSupertypes;

    public FilteredMemberProvider(boolean useSupertypes){
        this.useSupertypes = useSupertypes;

    }
    @Override
    public final Iterable getNeighbors(Object obj) {
        descriptors.CallableMember member = (descriptors.CallableMember) obj;
        if (this.useSupertypes) {
            member = member != null ? member.original() : null;
        }
        Collection overridden = member == null ? null : member.overridden();
        // A null member or a null overridden collection yields an empty list, so callers can
        // iterate without null checks.
        return overridden == null ? CollectionsKt.emptyList() : overridden;
    }
}
