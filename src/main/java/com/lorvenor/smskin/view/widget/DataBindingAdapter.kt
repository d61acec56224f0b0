/*
 * Base banner adapter whose view holders are inflated through data binding from the layout that
 * each subclass supplies via getLayoutId. Each created holder's binding is also stored in binding,
 * so that property refers to the most recently created holder.
 */
package com.lorvenor.smskin.view.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import smalls.ui.adapter.BaseBannerAdapter

abstract class DataBindingAdapter<DATA, V : ViewDataBinding>(
    context: Context,
    data: DATA? = null,
) : BaseBannerAdapter<DATA, BindingViewHolder<V>>(data) {

    private val inflater = LayoutInflater.from(context)

    private var _binding: V? = null

    var binding: V?
        get() = _binding
        set(value) {
            _binding = value
        }

    @LayoutRes
    abstract fun getLayoutId(): Int


    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<V> {
        val holder = BindingViewHolder(
            DataBindingUtil.inflate<V>(
                inflater,
                getLayoutId(),
                parent,
                false,
            )
        )
        // This is overwritten on every call, so with several holders only the last one created
        // stays reachable here.
        _binding = holder.binding
        return holder
    }
}
