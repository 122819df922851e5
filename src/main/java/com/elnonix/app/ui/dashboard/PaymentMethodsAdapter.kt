/*
 * Lists payment methods by name and logo and passes the tapped method to onItemClick. The list is
 * fixed at construction, with no update method. Logos load through Glide, with the launcher icon
 * as both placeholder and error image. A method with no logo URL gets that icon directly.
 */
package com.elnonix.app.ui.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elnonix.app.R
import com.elnonix.app.data.models.PaymentMethod

class PaymentMethodsAdapter(
    private val methods: List<PaymentMethod>,
    private val onItemClick: (PaymentMethod) -> Unit
) : RecyclerView.Adapter<PaymentMethodsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvMethodName)
        val ivLogo: ImageView = view.findViewById(R.id.ivMethodLogo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_payment_method_selection, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Direct indexing relies on RecyclerView requesting only positions below getItemCount.
        val method = methods[position]
        holder.tvName.text = method.name
        
        // Load Logo using Glide
        if (!method.logoUrl.isNullOrEmpty()) {
            Glide.with(holder.itemView.context)
                .load(method.logoUrl)
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(holder.ivLogo)
        } else {
            // A recycled row's pending logo request is cleared first, so it can't land here later.
            Glide.with(holder.itemView.context).clear(holder.ivLogo)
            holder.ivLogo.setImageResource(R.drawable.ic_launcher_foreground)
        }
        
        // The listener is reset on every bind, so a recycled row reports the method now bound to
        // it.
        holder.itemView.setOnClickListener { onItemClick(method) }
    }

    override fun getItemCount() = methods.size
}
