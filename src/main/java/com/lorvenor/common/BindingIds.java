package com.lorvenor.common;

/**
 * Must agree with BindingNameLookup in DataBinderMapperImpl, where id 0 maps to "_all".
 */
public class BindingIds {

    /**
     * Id of the "_all" binding variable
     * */
    public static final int allBindingId = 0;

}
