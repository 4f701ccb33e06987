/*
 * Bottom dialog for picking subareas within one city. It starts from the given DistrictInfo, or
 * else the session's current city, and asks the presenter to load that city's area config. The
 * config arrives in showData, which builds an indicator row of areas and groups of subarea items
 * marked from selectedAreas. Tapping the title swaps the city and reloads. Confirm regroups the
 * selections into districtInfo for the callback. With neither input nor a usable session city, the
 * dialog dismisses itself and nothing else is set up.
 */
package com.zennevex.agent.ui.dialog.subarea

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.dialog.BottomPushDialog
import com.zennevex.agent.ui.dialog.area.item.AreaInfoItem
import com.zennevex.agent.ui.dialog.area.item.AreaItem
import com.zennevex.agent.ui.dialog.area.item.AreaRecyclerAdapter
import com.zennevex.agent.ui.dialog.area.item.SubareaSelectAdapter
import com.zennevex.agent.ui.progress.CenterItemScrollListener
import com.zennevex.agent.ui.progress.SelectableGroup
import com.zennevex.agent.ui.progress.SelectableGroupBinder
import com.zennevex.agent.utils.ToastUtils
import com.zennevex.agent.widget.CityPicker
import io.swagger.client.model.AreaInfo
import io.swagger.client.model.City
import io.swagger.client.model.DistrictInfo
import io.swagger.client.model.SubareaConfig

/**
 * 子区域选择对话框
 *
 * 包含城市、区域和子区域选择
 *
 * @property callback 子区域选择回调
 */
class AreaPickerDialog(context: Context, info: DistrictInfo?, private val callback: (info: DistrictInfo) -> Unit)
    : BottomPushDialog(context), SubareaPickerContract.View2 {

    /**
     * Flat list of chosen subareas, one AreaItem per area and subarea pair. It is shared with each
     * SubareaSelectAdapter and turned into AreaInfo only on confirm.
     */
    private val selectedAreas = arrayListOf<AreaItem>()
    /**
     * Result handed to the callback; its cityCode is what getCityAdCode gives the presenter.
     */
    private val districtInfo = DistrictInfo()

    private val presenter: SubareaPickerContract.Presenter = SubareaPresenter(this)
    private val contentView: RecyclerView
    private val contentAdapter: MultiTypeAdapter<SelectableGroup<AreaItem>>
    private val indicatorAdapter: MultiTypeAdapter<AreaInfoItem>

    init {
        // 加载对话框布局界面
        val selectedCity = SessionManager.getCurrentCity()
        // This local shadows the contentView field, which holds only the inner RecyclerView.
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_city_area_picker, null)
        val indicatorView = contentView.findViewById(R.id.rv_indicator) as RecyclerView

        // 设置适配器
        contentAdapter = MultiTypeAdapter.Builder<SelectableGroup<AreaItem>>().addBinder(SelectableGroupBinder()).build() // 多类型适配器嵌套
        this.contentView = (contentView.findViewById(R.id.rv_content) as RecyclerView).apply {
            adapter = contentAdapter
        }
        // The indicator binder receives the content RecyclerView, and the scroll listener ties
        // content scrolling to the indicator list.
        indicatorAdapter = MultiTypeAdapter.Builder<AreaInfoItem>().addBinder(AreaRecyclerAdapter(this.contentView)).build()
        this.contentView.addOnScrollListener(CenterItemScrollListener(indicatorView, indicatorAdapter)) // 滚动监听器
        indicatorView.adapter = indicatorAdapter

        // 没有可用城市时直接关闭，不再初始化后续内容
        run {
            // A passed-in DistrictInfo wins. The session city is used only when info is null and
            // its adcode is non-empty.
            if ((info != null) || (selectedCity != null && !selectedCity.adcode.isNullOrEmpty())) {
                if (info != null) {
                    districtInfo.cityCode(info.cityCode)
                    districtInfo.cityName(info.cityName)
                    // Each subarea of each preset area becomes one selected AreaItem; for example,
                    // area A with subareas s1 and s2 gives two items.
                    info.areas?.forEach { area ->
                        area.subAreas.forEach {
                            selectedAreas.add(AreaItem(area.areaCode, area.areaName, it, true))
                        }
                    }
                } else {
                    districtInfo.cityCode(selectedCity.adcode)
                    districtInfo.cityName(selectedCity.name)
                }
            } else {
                // Dismissing here leaves the dialog without content, and return@run skips loading
                // and every listener.
                dismiss()
                return@run
            }

            // Loading starts only after districtInfo has a city code, which getCityAdCode
            // returns.
            presenter.onStart()

            // 设置点击事件
            val titleView = contentView.findViewById(R.id.tv_title) as TextView
            titleView.apply {
                text = districtInfo.cityName
                setOnClickListener {
                    val city = City()
                    city.adcode(districtInfo.cityCode)
                    city.name(districtInfo.cityName)
                    CityPicker(context, city).apply {
                        setOnCitySelectedListener(object : CityPicker.OnCitySelectedListener {
                            override fun onCitySelected(city: City) {
                                titleView.text = city.name
                                districtInfo.cityName(city.name)
                                districtInfo.cityCode(city.adcode)
                                // The new city is saved to the session, so a later dialog opened
                                // without info starts from it.
                                SessionManager.saveSelectedCity(city)
                                // 切换城市的时候，需要清空区域
                                selectedAreas.clear()
                                contentAdapter.items.clear()
                                contentAdapter.notifyDataSetChanged()
                                indicatorAdapter.items.clear()
                                // Old selections and both lists are emptied before the reload
                                // because they belong to the previous city. getDistrictAdCode
                                // always yields null, so the reload goes by city.
                                indicatorAdapter.notifyDataSetChanged()
                                // 重新查询区域
                                presenter.onSubareaSelected(city.adcode, getDistrictAdCode())
                            }
                        })
                    }.show()
                }
            }
            (contentView.findViewById(R.id.btn_reset) as View)
                    .setOnClickListener {
                        // Empties the selection list shared with the item binders and asks the
                        // group list to redraw; the loaded groups stay.
                        selectedAreas.clear()
                        contentAdapter.notifyDataSetChanged()
                    }
            (contentView.findViewById(R.id.btn_confirm) as View)
                    .setOnClickListener {
                        // Regroups the flat selection by areaCode in first-seen order of areas:
                        // items (A,s1), (B,s3), (A,s2) become A with [s1,s2] and B with [s3].
                        val areaMap = mutableMapOf<String, AreaInfo>()
                        selectedAreas.forEach { areaItem ->
                            val areaInfo = areaMap.getOrElse(areaItem.areaCode) { AreaInfo().apply {
                                this.areaCode = areaItem.areaCode
                                this.areaName = areaItem.areaName
                                this.subAreas = arrayListOf()
                            } }
                            areaInfo.subAreas.add(areaItem.name)
                            areaMap[areaItem.areaCode] = areaInfo
                        }
                        districtInfo.areas(ArrayList(areaMap.values))
                        // 选择完成，回调
                        callback(districtInfo)
                        dismiss()
                    }
            // Content is set last, so BottomPushDialog's bottom style applies to the finished
            // layout.
            setContentView(contentView)
        }
    }

    /**
     * Only SubareaConfig data is handled; other types and a null areas list are ignored. Each area
     * yields one indicator item, with only the first marked, and one group of its subareas. A
     * subarea is marked selected when selectedAreas holds the same area code and name.
     */
    override fun <D> showData(data: D) {
        when (data) {
            is SubareaConfig -> {
                data.areas?.let {
                    val indicatorList = mutableListOf<AreaInfoItem>()
                    val groups = mutableListOf<SelectableGroup<AreaItem>>()
                    it.forEachIndexed { index, area ->
                        indicatorList.add( AreaInfoItem(area, area.areaName, index == 0) )
                        val areaSelectAdapter = MultiTypeAdapter.Builder<AreaItem>().addBinder(SubareaSelectAdapter(selectedAreas))
                        val adItems = area.subAreas.map { subArea ->
                            val selected = selectedAreas.any { (it.areaCode == area.areaCode) && (it.name == subArea) }
                            AreaItem(area.areaCode, area.areaName, subArea, selected)
                        }
                        val selectableGroupAdapter = areaSelectAdapter.addModels(adItems).build()
                        groups.add(SelectableGroup<AreaItem>(area.areaName, 3, selectableGroupAdapter))
                    }
                    indicatorAdapter.items.clear()
                    indicatorAdapter.items.addAll(indicatorList) // 添加数据
                    indicatorAdapter.notifyDataSetChanged()
                    contentAdapter.items.clear() // 清空旧数据
                    contentAdapter.items.addAll(groups) // 添加新数据
                    contentAdapter.notifyDataSetChanged() // 通知数据集变更
                    // Both lists are replaced wholesale, then the content scrolls back to the
                    // first group.
                    contentView.scrollToPosition(0)
                }
            }
        }
    }

    override fun <E> showResult(error: E) {
        // A null error shows the fixed fallback text; otherwise the error's toString is shown.
        ToastUtils.showToast(error?.toString() ?: "数据获取失败，请稍后再试")
    }

    /**
     * Loading calls from the presenter have no visible effect in this dialog.
     */
    override fun showLoading(cancelable: Int) {}

    override fun hideLoading() {}

    /**
     * No district is chosen in this dialog, so the presenter only ever receives a city code.
     */
    override fun getDistrictAdCode(): String? = null

    override fun getCityAdCode(): String = districtInfo.cityCode

}
