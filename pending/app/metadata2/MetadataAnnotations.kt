/*
 * Bundles extensionRegistry with one typed handle per kind of ProtoBuf metadata element, each
 * parameterised by the element type and what it yields. Classes, constructors, functions,
 * properties and their getters and setters, enum entries, value parameters, types and type
 * parameters each map to a list of ProtoBuf.Annotation, while compileTimeValues maps a property to
 * a single annotation argument value.
 */
package app.metadata2

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
import kotlin.reflect.jvm.internal.impl.protobuf.e_2

open class MetadataAnnotations(
    val extensionRegistry: e_2,
    unusedExtension: GeneratedMessageLite.e_2<*, *>,
    val constructorAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Constructor, List<ProtoBuf.Annotation>>,
    val classAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Class, List<ProtoBuf.Annotation>>,
    val functionAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Function, List<ProtoBuf.Annotation>>,
    val propertyAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
    val propertyGetterAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
    val propertySetterAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
    val enumEntryAnnotations: GeneratedMessageLite.e_2<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>>,
    val compileTimeValues: GeneratedMessageLite.e_2<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value>,
    val valueParameterAnnotations: GeneratedMessageLite.e_2<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>>,
    val typeAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Type, List<ProtoBuf.Annotation>>,
    val typeParameterAnnotations: GeneratedMessageLite.e_2<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>>
) {

    /**
     * These four are vals set to null with no constructor input, so they stay null on every
     * instance and any reader has to handle the null case.
     */
    val unusedFunctionAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Function, List<ProtoBuf.Annotation>>? = null
    val delegateFieldAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Property, List<ProtoBuf.Annotation>>? = null
    val backingFieldAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Property, List<ProtoBuf.Annotation>>? = null
    val delegateAnnotations: GeneratedMessageLite.e_2<ProtoBuf.Property, List<ProtoBuf.Annotation>>? = null

}
