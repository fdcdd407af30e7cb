/*
 * Lists the prices parsed once from the stored price_data JSON, one row each with its title, total
 * and per-month price. Selection lives in each Price's isSelected flag: a tap sets it on the
 * tapped price only, redraws every row and hands that price to the listener.
 */
package com.evmeno.stars.ui.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evmeno.lib_base.utils.MMKVManager
import com.evmeno.stars.R
import com.evmeno.stars.data.Price
import com.evmeno.stars.utils.MoshiUtils
import com.evmeno.stars.utils.TypeToken

/**
 * The prices stored as price_data; one is selected at a time and reported through the listener.
 */
class PriceAdapter(val context: Context, val listener: ClickListener) :
    RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    /**
     * Read only at construction, so later writes to price_data need a new adapter; a null parse
     * gives an empty list and no rows.
     */
    private val prices: List<Price> =
        MoshiUtils.moshiBuild.adapter<List<Price>>(object : TypeToken<List<Price>>() {}.type)
            .fromJson(MMKVManager.getString("price_data")) ?: arrayListOf()

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        return PriceViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_price, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        val price = prices[position]
        holder.monthTv.text = price.tittle
        // String.format uses the default locale, so a sum of 12.5 shows as 12.50, with a comma as
        // separator in some locales.
        holder.priceTv.text = String.format("%.2f", price.sum)
        holder.priceMonthTv.text =
            String.format("%.2f", price.price) + "/" + context.getString(R.string.store_month)
        // The selected price swaps both backgrounds to their selected drawables.
        holder.itemView.isSelected = price.isSelected
        holder.topIv.setBackgroundResource(
            if (price.isSelected) R.drawable.bg_item_price_top_selected else R.drawable.bg_item_price_top_normal
        )
        holder.bgBottomIv.setBackgroundResource(
            if (price.isSelected) R.drawable.bg_item_price_bottom_selected else R.drawable.bg_item_price_bottom_normal
        )
        holder.itemView.setOnClickListener {
            // Identity comparison, so of two equal-looking prices only the tapped object is
            // selected.
            prices.forEach { it.isSelected = it === price }
            // The previously selected row is not tracked, so all rows rebind to clear it.
            notifyDataSetChanged()
            listener.click(price)
        }
    }

    override fun getItemCount(): Int {
        return prices.size
    }

    class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topIv: ImageView = itemView.findViewById(R.id.top_iv)
        val bgBottomIv: ImageView = itemView.findViewById(R.id.bgBottomIv)
        val monthTv: TextView = itemView.findViewById(R.id.month_tv)
        val priceTv: TextView = itemView.findViewById(R.id.price_tv)
        val priceMonthTv: TextView = itemView.findViewById(R.id.price_month_tv)
    }

    interface ClickListener {
        fun click(price: Price)
    }
}
