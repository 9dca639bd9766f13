/*
 * Builds nested generic types as a tree of builders. beginSubType opens a child linked to its
 * parent; endSubType turns the child into a type, appends it to the parent's arguments and returns
 * the parent; build is allowed only on the root. Calls must be balanced, or endSubType or build
 * throws IllegalStateException.
 */
package com.quatetix.mysystem.utils.typebuilder;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a generic type at run time for Gson, e.g. HttpResultBean&lt;List&lt;T&gt;&gt;:
 * <pre>
 * TypeBuilder.newInstance(HttpResultBean.class)
 *         .beginSubType(List.class).addTypeParam(clazz).endSubType()
 *         .build();
 * </pre>
 */
public class TypeBuilder {
    private final TypeBuilder parent;
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw, TypeBuilder parent) {
        this.raw = raw;
        this.parent = parent;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw, null);
    }

    /**
     * 开始一个带参数的类型参数，以 endSubType() 结束
     */
    public TypeBuilder beginSubType(Class<?> raw) {
        return new TypeBuilder(raw, this);
    }

    public TypeBuilder endSubType() {
        if (parent == null) {
            throw new IllegalStateException("endSubType() without beginSubType()");
        }
        parent.args.add(getType());
        return parent;
    }

    public TypeBuilder addTypeParam(Class<?> clazz) {
        args.add(clazz);
        return this;
    }

    public Type build() {
        if (parent != null) {
            throw new IllegalStateException("beginSubType() without endSubType()");
        }
        return getType();
    }

    private Type getType() {
        // With no arguments the raw class is used as it is: a sub type opened and closed with no
        // addTypeParam adds plain List.
        if (args.isEmpty()) {
            return raw;
        }
        return TypeToken.getParameterized(raw, args.toArray(new Type[0])).getType();
    }
}
