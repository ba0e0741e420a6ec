/*
 * View holder for one icon in the new-app row. A tap opens the item with the "new_app_notice"
 * source and records its package in GlobalConfig's opened list, so NewAppCardInfo leaves that app
 * out when it next builds its list. A long press shows the item's menu.
 */
package com.obdarex.appmanager.card.cards.newapp

import android.content.Context
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.obdarex.appmanager.t9.AppEntranceMenuDialogUtils
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.panel.T9AppItemView
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.ItemActions

import app.log.DensityUtils

@StabilityInferred(parameters = 1)
class NewAppCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener(View.OnClickListener { v: View? ->
            val view: T9AppItemView = itemView as T9AppItemView
            val data: ISearchItem = view.getData()!!
            val context: Context = view.getContext()
            ItemActions.openWithSource(context, data, "new_app_notice", true)
            //记录已打开的应用
            val pkgList: MutableList<String?> = GlobalConfig.getNewAppCardList()
            // The list is not checked for duplicates, so a repeated tap adds the same package
            // again.
            pkgList.add(data.pkgName)
            GlobalConfig.saveNewAppCardList(pkgList)
        })
        itemView.setOnLongClickListener(View.OnLongClickListener { v: View? ->
            val view: T9AppItemView = v as T9AppItemView
            val data: ISearchItem = view.getData()!!
            val context: Context = view.getContext()
            AppEntranceMenuDialogUtils.showItemMenu(context, data)
            // Returning true consumes the long press, so no click is also delivered.
            true
        })

        itemView.setBackground(DensityUtils.itemBackground())
    }
}
