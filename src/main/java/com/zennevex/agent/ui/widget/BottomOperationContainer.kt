/*
 * Bottom action bar for a single Unit, offering three actions: a web poster page, a share dialog,
 * and a multi-picture share. setData must run first, because until then unit is null and the
 * poster and website actions do nothing. For the agent's own grouped units, findSyncUnit swaps in
 * the synced copy from UnitManager, and every caller falls back to the original when that lookup
 * returns null.
 */
package com.zennevex.agent.ui.widget

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zennevex.agent.R
import com.zennevex.agent.activity.AgentWebActivity
import com.zennevex.agent.activity.ShareMultiPicActivity
import com.zennevex.agent.base.AppSetup
import com.zennevex.agent.base.IApplicationLike
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.dao.UnitRm
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.manager.UnitManager
import com.zennevex.agent.model.PendingUnitCounter
import com.zennevex.agent.utils.ToastUtils
import com.zennevex.agent.widget.UnitShareDialog
import java.io.Serializable

class BottomOperationContainer : FrameLayout, View.OnClickListener{

  /**
   * Stays null until setData runs, and clicks read it afresh each time.
   */
  private var unit: Unit? = null
  private val posterView: View
  private val shareWebsiteView: View
  private val shareMultiView: View
  /**
   * Forwarded to UnitShareDialog; it defaults to false through setData.
   */
  private var shareEditable = false

  constructor(context : Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.layout_bottom_operation, this)
    posterView = findViewById(R.id.fl_poster)
    posterView.setOnClickListener(this)
    shareWebsiteView = findViewById(R.id.fl_share_website)
    shareWebsiteView.setOnClickListener(this)
    shareMultiView = findViewById(R.id.fl_share_multi)
    shareMultiView.setOnClickListener(this)
  }

  /**
   * showPostView hides or shows the whole container, not just the poster button.
   */
  fun setData(unit: Unit, showPostView: Boolean, editable: Boolean = false) {
    this.unit = unit
    if (showPostView) {
      visibility = View.VISIBLE
    } else {
      visibility = View.GONE
    }
    this.shareEditable = editable
  }

  override fun onClick(v: View) {
    var u = unit
    when (v.id) {
      R.id.fl_poster -> {
        u?.let {
          val intent = Intent(context, AgentWebActivity::class.java)
          var url: String?
          if (SessionManager.getAgentId() == it.agentId) {
            // The current agent's own unit uses the synced copy's id when one exists. The other
            // branch keeps the original id and appends the current agent id as agent_id.
            var unit = findSyncUnit(it)
            if (unit == null) {
              unit = it
            }
            url = AppConstants.BASE_URL + "/app/poster/notes?note_id=${unit._id}"
          } else {
            url = AppConstants.BASE_URL + "/app/poster/notes?note_id=${it._id}&agent_id=${SessionManager.getAgent().id}"
          }
          intent.putExtra("key_anmo_web_url", url)
          intent.putExtra("useCapture", true)
          context.startActivity(intent)
        }
      }
      R.id.fl_share_website -> {
        u?.let {
          val dialog = UnitShareDialog(context, it, shareEditable)
          dialog.setCanceledOnTouchOutside(true)
          dialog.setCancelable(true)
          dialog.show()
        }
      }
      R.id.fl_share_multi -> {
        // The WeChat install check comes before any unit work, so with no WeChat installed nothing
        // is copied or launched.
        if (!AppSetup.getInstance().wxApi.isWXAppInstalled()) {
          ToastUtils.showToast("没有安装微信，无法分享")
        } else {
          unit?.let {
            val counter = PendingUnitCounter()
            // All copying and launching happens inside onComplete, so nothing happens until
            // PendingUnitCounter invokes this callback.
            counter.syncUnitCount(object : PendingUnitCounter.DoneCallback {
              override fun onComplete() {
                var shareUnit = findSyncUnit(it)
                if(shareUnit == null) {
                  shareUnit = it
                }
                var shareInfo = shareUnit.shareInfo
                // Share text is title + newline + content only when both are non-empty. Otherwise
                // describeUnit builds the text, and it reads the unit field, not the synced copy.
                if(shareInfo != null && !TextUtils.isEmpty(shareInfo.content) && !TextUtils.isEmpty(shareInfo.title)) {
                  copyToClipboard(shareInfo.title + '\n' + shareInfo.content, "房屋信息已复制到剪切板")
                } else {
                  var shareText = describeUnit()
                  copyToClipboard(shareText, "房屋信息已复制到剪切板")
                }

                // Compares against the original unit's agentId, so params1 is true when the unit
                // belongs to another agent.
                val agentIsCurrent = SessionManager.getAgentId() == it.agentId

                val shareIntent = Intent(context, ShareMultiPicActivity::class.java)
                // The cast requires Unit to be Serializable to go into the intent; if it is not,
                // the cast throws.
                shareIntent.putExtra("unit", shareUnit as Serializable)
                shareIntent.putExtra("params1", !agentIsCurrent)
                context.startActivity(shareIntent)
              }
            })
          }
        }
      }
    }
  }

  /**
   * For a non-grouped unit, returns the unit itself. For a grouped unit owned by the current
   * agent, returns the UnitRm lookup by syncUnitId, which may be null. For a grouped unit owned by
   * someone else, returns null.
   */
  private fun findSyncUnit(unit: Unit) :Unit? {
    var outUnit: Unit? = null
    run {
      val groupId = unit.groupId
      // 如果属于组盘则获取组盘数据
      var nowAgentIsSelf = SessionManager.getAgentId() == unit.agentId
      if (groupId != null && groupId.isNotEmpty()) { // 组盘
        if (nowAgentIsSelf) {
          outUnit = UnitManager.getInstance().getUnitById(UnitRm::class.java, unit.syncUnitId)
        }
      } else {
        outUnit = unit
      }
    }
    return outUnit
  }
  private fun copyToClipboard(shareText: String?, tip: String) {
    val context = IApplicationLike.getContext()
    // Uses the application context, so the clipboard does not depend on this view's context.
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboardManager.text = shareText
    ToastUtils.showToast(tip)
  }

  /**
   * Example: area "A", subarea "B", name "N", 89.5 area, section 3, type 0, price 150 and tags [x,
   * y] give "【AB】N 89平3房,售150万,均价1.68万/平,x y ". This traces as 150 / 89.5 ≈ 1.676, which rounds to
   * "1.68", and toInt truncates 89.5 to 89.
   */
  private fun describeUnit(): String {
    val currentUnit = unit ?: return ""
    var unitCommonForVisitor = currentUnit.commonProperty.getUnitCommonForVisitor()
    var text = ""

    var communityArea = unitCommonForVisitor.commuArea
    var communitySubarea = unitCommonForVisitor.commuSubarea

    var shouldAttachCommunity = communityArea != null && !TextUtils.isEmpty(communityArea)
    var shouldAttachSubarea = communitySubarea != null && !TextUtils.isEmpty(communitySubarea)

    if (shouldAttachCommunity || shouldAttachSubarea) {
      text += "【"
      if (shouldAttachCommunity) {
        text += communityArea
      }
      if(shouldAttachSubarea){
        text += communitySubarea
      }
      text += "】"
    }

    text += unitCommonForVisitor.commuName + " "

    var constructSize = unitCommonForVisitor.constructionArea

    // An area of exactly zero adds nothing; any other area is truncated to a whole number before
    // "平".
    if(constructSize == 0.0){
      text += ""
    } else {
      text += constructSize.toInt().toString() + "平"
    }
    var rawLayout = unitCommonForVisitor.rawLayout
    rawLayout?.let {
      val section = it.section
      if (section != null) {
        // A null or zero section count adds no room text.
        if (section == 0) {
          text += ""
        } else {
          text += section.toString() + "房"
        }
      }
    }

    var unitProperty = currentUnit.ownedProperty.getUnitOwnedForVisitor()
    var unitPrice = unitProperty.price
    var unitType = unitProperty.unitType

    var leaseRent = unitProperty.rentPrice

    // Type null or 0 shows the sale price and type 1 shows the monthly rent. Type 2 shows both,
    // with a comma only when both are non-zero. Any other type adds no price.
    when (unitType) {
      null, 0 -> if (unitPrice != 0.0) {
        text += ",售" + unitPrice.toInt() + "万"
      }
      1 -> if (leaseRent != 0.0) {
        text += ",租" + leaseRent.toInt() + "元/月"
      }
      2 -> {
        if (unitPrice != 0.0) {
          text += ",售" + unitPrice.toInt() + "万"
        }
        if (unitPrice != 0.0 && leaseRent != 0.0) {
          text += ","
        }
        if (leaseRent != 0.0) {
          text += "租" + leaseRent.toInt() + "元/月"
        }
        // 出售和出租，没有设置价格也不显示
      }
    }


    if (unitProperty.truephoto == 1)// 实拍;
    {
      text += "(实拍)"
    } else if (unitProperty.truephoto == 2)// 现场实拍;
    {
      text += "(现场实拍)"
    }

    // The average per-area price is added only when both area and price are positive, formatted
    // with two decimals by String.format in the default locale.
    if (constructSize > 0 && unitPrice > 0) {
      var price = String.format("%.2f", unitPrice / constructSize)
      var avgPrice = ",均价${price}万/平"
      text += avgPrice
    }

    var unitFeatures: List<String>? = unitProperty.featureTags
    if (unitFeatures != null && unitFeatures.size > 0) {
      text += ","
      // Every tag is followed by a space, so non-empty tag text ends with one.
      for (i in 0 until unitFeatures.size) {
        text += unitFeatures[i] + " "
      }
    }

    return text
  }
}
