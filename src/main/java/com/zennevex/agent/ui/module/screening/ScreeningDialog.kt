/*
 * Shows a bottom dialog that builds a filter UI from a JSON list of screening conditions and
 * reports the chosen values back. onCreateDialog styles the window and calls bindViews to find the
 * title and condition RecyclerViews and wire the buttons. It then reads the conditions from
 * "params1" and merges first-option defaults for necessary conditions with the preselections from
 * "params2". From these it builds one nested option adapter and one title per condition. Confirm
 * runs submitSelection, which checks the checked groups, gathers the selected values per code and
 * hands them to the first ScreeningCallback found among the parent fragment, the target fragment
 * and the activity.
 */
package com.zennevex.agent.ui.module.screening

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zennevex.agent.R
import com.zennevex.agent.entity.screening.ScreeningCondition
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter.ItemLayoutProvider
import com.zennevex.agent.ui.module.screening.filter.CodedScreeningItem
import com.zennevex.agent.ui.module.screening.filter.DiyItem
import com.zennevex.agent.ui.module.screening.filter.MoreLinkDelegate
import com.zennevex.agent.ui.module.screening.filter.RangeFilterDelegate
import com.zennevex.agent.ui.module.screening.filter.ScreeningItem
import com.zennevex.agent.ui.module.screening.filter.ScreeningItemDelegate
import com.zennevex.agent.ui.progress.CenterItemScrollListener
import com.zennevex.agent.ui.progress.ProgressView
import com.zennevex.agent.ui.progress.SelectableGroupBinder
import com.zennevex.agent.ui.progress.SelectableOption
import com.zennevex.agent.ui.progress.SelectableTitle
import com.zennevex.agent.ui.progress.SelectableTitleBinder
import com.zennevex.agent.utils.ToastUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import kotlin.properties.Delegates

class ScreeningDialog : DialogFragment() {
    /**
     * Built on first access, and that access reads mConditionRV. The first access comes in
     * onCreateDialog after bindViews has assigned the view; reached earlier, the notNull delegate
     * would throw IllegalStateException.
     */
    private val mTitleAdapter by lazy {
        MultiTypeAdapter.Builder<SelectableTitle>()
                .addBinder(SelectableTitleBinder(mConditionRV))
                .build()
    }
    /**
     * Assigned in bindViews; reading it before then throws IllegalStateException from the notNull
     * delegate.
     */
    private var mTitleRV: RecyclerView by Delegates.notNull()
    /**
     * Holds one CodedScreeningItem per condition, each carrying its own nested option adapter, in
     * the same order as the titles in mTitleAdapter.
     */
    private val mConditionAdapter by lazy {
        MultiTypeAdapter.Builder<ItemLayoutProvider>()
                .addBinder(SelectableGroupBinder<SelectableOption, CodedScreeningItem>())
                .addBinder(MoreLinkDelegate())
                .build()
    }
    private var mConditionRV: RecyclerView by Delegates.notNull()

    /**
     * The result map goes from condition code to the chosen values.
     */
    interface ScreeningCallback {
        fun onScreeningResult(selectResult: LinkedHashMap<String, ArrayList<String>>)

        fun onScreeningDismiss()
    }

    /**
     * Prints its elements separated by ", " without surrounding brackets; an empty list prints as "[]".
     */
    class NoBracketArrayList<E> : ArrayList<E> {
        constructor() : super()

        constructor(initialCapacity: Int) : super(initialCapacity)

        constructor(collection: Collection<E>) : super(collection)

        /**
         * Joins the elements with ", " and writes "(this Collection)" for a self reference; for
         * example, a list of "Area" and "Price" gives "Area, Price".
         */
        override fun toString(): String {
            val it = iterator()
            if (it.hasNext()) {
                val sb = StringBuilder()
                while (true) {
                    val e = it.next()
                    sb.append(if (e === this) "(this Collection)" else e)
                    if (!it.hasNext()) {
                        return sb.toString()
                    }
                    sb.append(',').append(' ')
                }
            }
            return "[]"
        }
    }

    /**
     * The window fills the screen width at the bottom with a white background, and it can be
     * cancelled with back or an outside touch.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity, R.style.BottomPushDialog)
        val window = dialog.window
        dialog.setContentView(R.layout.dialog_screening)
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // Must run before any adapter is touched, because the lazy adapters read the RecyclerViews
        // that it assigns.
        bindViews(dialog)

        // If "params1" is missing, Gson returns null, so items is null and no rows are built.
        val items: ArrayList<ScreeningCondition>? = Gson().fromJson(arguments.getString("params1"),
                ConditionListToken().type)
        val defSelectResult = LinkedHashMap<String, ArrayList<String>>()
        // Each necessary condition defaults to its first option, so its list must not be empty or
        // list[0] throws.
        val necessaryConditions = items?.filter { it.isNecessary }
        necessaryConditions?.forEach {
            defSelectResult[it.code] = arrayListOf(it.list[0])
        }
        // Preselections replace the defaults code by code: a default of ["A"] for a code becomes
        // ["B"] if "params2" maps that code to ["B"]. A value that is not a LinkedHashMap casts to
        // null and is ignored.
        val expectedSelectItems = arguments.getSerializable("params2") as? LinkedHashMap<String, ArrayList<String>>
        expectedSelectItems?.let { defSelectResult.putAll(it) }

        // For each condition, option rows are marked selected when their text is in
        // defSelectResult and a custom-input row may be appended. A title and a group row are then
        // added at the same index in both lists.
        items?.forEachIndexed { index, condition ->
            val adapter = MultiTypeAdapter.Builder<ProgressView>()
                    .addBinder(ScreeningItemDelegate())
                    .addBinder(RangeFilterDelegate(activity))
                    .addModels(condition.list.mapIndexed { _, s ->
                        ScreeningItem(s,
                                condition.isMultiple,
                                condition.isNecessary,
                                condition.spanCount,
                                defSelectResult[condition.code]?.contains(s) ?: false)
                    })
                    .build()

            // A preselected value that is not one of the listed options is shown as custom input
            val withInput: String? = defSelectResult[condition.code]?.firstOrNull { !condition.list.contains(it) }

            val createWithInput = withInput != null

            // Only the area, price and rent price codes get a DiyItem row, each passing its own
            // constant as the third argument; any other code gets none.
            val code = when (condition.code) {
                ScreeningCondition.CODE_AREA -> {
                    DiyItem(withInput, createWithInput, 1)
                }
                ScreeningCondition.CODE_PRICE -> {
                    DiyItem(withInput, createWithInput, 2)
                }
                ScreeningCondition.CODE__RENT_PRICE -> {
                    DiyItem(withInput, createWithInput, 3)
                }
                else -> null
            }
            if (code != null) {
                adapter.items.add(code)
            }
            val adapters = CodedScreeningItem(condition.name,
                    condition.spanCount,
                    condition.code,
                    condition.isNecessary, adapter)
            // Only the first title starts out selected.
            mTitleAdapter.items.add(SelectableTitle(condition.name, index == 0))
            mConditionAdapter.items.add(adapters)
        }

        // The scroll listener is attached after both adapters are set, and it is given the title
        // list and its adapter.
        mTitleRV.adapter = mTitleAdapter
        (mConditionRV.apply {
            adapter = mConditionAdapter
        })
                .addOnScrollListener(CenterItemScrollListener(mTitleRV, mTitleAdapter))
        return dialog
    }

    private fun bindViews(dialog: Dialog) {
        val title = dialog.findViewById<View>(R.id.tv_title) as TextView
        // "params3" fills the title format; a missing value gives an empty string.
        title.text = getString(R.string.screening_format, arguments.getString("params3") ?: "")
        mTitleRV = (dialog.findViewById<View>(R.id.rv_indicator) as RecyclerView).apply {
            setHasFixedSize(true)
        }
        mConditionRV = (dialog.findViewById<View>(R.id.rv_screening) as RecyclerView).apply {
            setHasFixedSize(true)
        }

        // If the layout lacks this view, findViewById returns null and the ?. call sets no
        // listener.
        dialog.findViewById<View>(R.id.btn_reset)?.setOnClickListener {
            // In a group whose isChecked is true, only the first row ends up selected; all rows of
            // unchecked groups are cleared. For example, a checked group with rows X and a
            // selected Y ends with only X selected.
            mConditionAdapter.items.forEach {
                if (it is CodedScreeningItem) {
                    val checked = it.isChecked
                    it.adapter.apply {
                        items.forEachIndexed { i, item ->
                            (item as ProgressView).isLoading = checked && i == 0
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }

        dialog.findViewById<View>(R.id.btn_confirm)?.setOnClickListener {
            submitSelection()
        }

        // Dismisses first, then notifies only the first match in this order. A target fragment
        // that is not a ScreeningCallback gets onActivityResult with RESULT_CANCELED and null
        // data, and the activity is then not notified.
        dialog.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            when {
                parentFragment is ScreeningCallback -> {
                    (parentFragment as ScreeningCallback).onScreeningDismiss()
                }
                targetFragment is ScreeningCallback -> {
                    (targetFragment as ScreeningCallback).onScreeningDismiss()
                }
                targetFragment != null -> targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
                activity is ScreeningCallback -> {
                    (activity as ScreeningCallback).onScreeningDismiss()
                }
            }
        }
    }

    private fun submitSelection() {
        val necessary = mConditionAdapter.items
                .filterIsInstance<CodedScreeningItem>()
                .filter { codedScreeningItem -> codedScreeningItem.isChecked }
        // True when every checked group has at least one selected row, and also when there are no
        // checked groups.
        val necessarySelected = necessary.none {
            codedScreeningItem -> codedScreeningItem
                .adapter.items
                .none { (it as ProgressView).isLoading }
        }
        // The toast lists the names of all checked groups after the prompt, not only the empty
        // ones; with Area filled and Price empty, it still shows "Area, Price".
        if (!necessarySelected) {
            ToastUtils.showToast(StringBuilder().apply {
                append("请选择：")
                val necessaryTitle = NoBracketArrayList<String>().apply {
                    necessary.forEach { add(it.name) }
                }
                append(necessaryTitle)
            }.toString())
        } else {
            val selectResult = LinkedHashMap<String, ArrayList<String>>()
            mConditionAdapter.items.forEach {
                if (it is CodedScreeningItem) {
                    // Groups that share a code append into one list.
                    val select = selectResult[it.code] ?: ArrayList<String>()
                    it.adapter.apply {
                        items.forEach {
                            if ((it as ProgressView).isLoading && it is SelectableOption) {
                                // A DiyItem contributes its typed text, skipped when null; every
                                // other selected option contributes its name.
                                if (it is DiyItem) {
                                    it.text?.let {
                                        select.add(it)
                                    }
                                } else {
                                    select.add(it.name)
                                }
                            }
                        }
                    }
                    // Codes with nothing selected are left out of the map.
                    if (select.isNotEmpty()) {
                        selectResult[it.code] = select
                    }
                }
            }
            Logger.d(selectResult)

            // Only the first ScreeningCallback found, in parent, target, activity order, receives
            // the result. The dialog is dismissed afterwards, even when none matches.
            when {
                parentFragment is ScreeningCallback -> {
                    (parentFragment as ScreeningCallback).onScreeningResult(selectResult)
                }
                targetFragment is ScreeningCallback -> {
                    (targetFragment as ScreeningCallback).onScreeningResult(selectResult)
                }
                activity is ScreeningCallback -> {
                    (activity as ScreeningCallback).onScreeningResult(selectResult)
                }
            }
            dismiss()
        }
    }

    /**
     * Only delegates to the superclass; the RecyclerView fields are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
