/*
 * Holds one row's binding together with its owning adapter, which binding reads selection and item
 * count from.
 */
package app.uninstall.ui

import viewbinding.UninstallItemBinding
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder (
    val adapter: ItemAdapter,
    val binding: UninstallItemBinding
) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
