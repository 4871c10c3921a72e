/*
 * Builds a ParameterizedType that stands for List<wrapped>, so a reflection-based parser can learn
 * the element type at run time. JsonUtils.parseJsonList uses it.
 */
package com.dallelix.live.tv.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 工具类：封装json、pojo对象时类型参数
 *
 */
public class ListTypeOf implements ParameterizedType {

    Class<?> wrapped;

    public ListTypeOf(Class<?> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{this.wrapped};
    }

    @Override
    public Type getOwnerType() {
        // List is a top-level type, so there is no enclosing owner type.
        return null;
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

}
