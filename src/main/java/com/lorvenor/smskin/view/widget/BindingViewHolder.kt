/*
 * Wraps a typed data binding as the base adapter's view holder.
 */
package com.lorvenor.smskin.view.widget

import androidx.databinding.ViewDataBinding
import smalls.ui.adapter.BaseViewHolder

class BindingViewHolder<T : ViewDataBinding>(
    val binding: T
) : BaseViewHolder(binding.root)
