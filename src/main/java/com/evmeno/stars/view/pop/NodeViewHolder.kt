/*
 * Holds the views of one node row, found once in the inflated item_miner layout, so each
 * MinersAdapter bind only sets text, visibility, check state and listeners.
 */
package com.evmeno.stars.view.pop

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evmeno.stars.R

class NodeViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    val selectIv: RadioButton = itemView.findViewById<RadioButton>(R.id.select_iv)
    val nameTv: TextView = itemView.findViewById(R.id.name_tv)
    val speedTv: TextView = itemView.findViewById(R.id.speed_tv)
    val freeTv: TextView = itemView.findViewById(R.id.free_tv)
    val nodeIconIv: ImageView = itemView.findViewById(R.id.node_icon_iv)
    /**
     * This banner is shown only between the free and paid groups, and its buyTv starts the
     * purchase flow.
     */
    val buyVipCl: ConstraintLayout = itemView.findViewById(R.id.buy_vip_cl)
    val buyTv: TextView = itemView.findViewById(R.id.buy_tv)
}
