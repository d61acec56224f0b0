/*
 * Finds the ViewModel class named as a type argument of an object's superclass, so that a base
 * screen class can create its ViewModel by reflection.
 */
package com.lorvenor.common.utils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;

import com.lorvenor.common.base.SimpleViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewModelUtils {

    /**
     * Only the direct generic superclass is read. The first type argument assignable to iface
     * wins, and a superclass with no type arguments gives null.
     */
    private static <T> Class<T> findGenericClass(Class<?> cls, Class<?> iface) {
        final Type type = cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        final Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        for (Type typeArgument : types) {
            Class<T> vmCls = (Class<T>) typeArgument;
            if (iface.isAssignableFrom(vmCls)) {
                return vmCls;
            }
        }
        return null;
    }

    public static <T> Class<T> getViewModelClass(Object obj) {
        final Class<T> vmCls = findGenericClass(obj.getClass(), ViewModel.class);
        // The generic base types are rejected, so a class declared with one of them gives null, as
        // if none were found.
        if (vmCls == null || vmCls == AndroidViewModel.class ||
                vmCls == ViewModel.class || vmCls == SimpleViewModel.class) {
            return null;
        }
        return vmCls;
    }
}
