package com.lorvenor.common;

/**
 * Must agree with BindingNameLookup in DataBinderMapperImpl, where id 0 maps to "_all".
 */
public class BR {

    /**
     * Id of the "_all" binding variable
     * */
    public static final int _all = 0;

}
