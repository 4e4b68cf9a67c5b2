/*
 * Bare holder for state rows; binding code searches itemView for children.
 */
package com.ixritec.common.gui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
