/*
 * Pairs a ClassReference with its metadata ClassInfo in two public final fields, neither of them
 * null-checked.
 */
package app.service;

import deserialization.ClassReference;

public final class TypeHolder {

    public final ClassReference classId;
    public final metadata.ClassInfo classInfo;
    public TypeHolder(ClassReference classId, metadata.ClassInfo classInfo) {
        this.classId = classId;
        this.classInfo = classInfo;
    }
}
