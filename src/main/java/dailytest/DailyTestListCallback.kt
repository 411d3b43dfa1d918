/*
 * Picks up to two daily tests from a DailyTestBean response and publishes them to the view model's
 * recommendDailyTestList. A single entry is published as is. In audit mode, only entries whose
 * title is one of five fixed titles qualify, each gets the image at that title's index as its
 * logo, and two are chosen. Otherwise two different positions are drawn at random.
 */
package dailytest

import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipViewModel

import app.net.NetCallback

import config.AdConfigStore


internal class DailyTestListCallback(
    private val viewModel: DailyTestTipViewModel,
) : NetCallback {

    override fun onSuccess(response: BaseBean) {
        val result = response as DailyTestBean
        if (result.data.isNotEmpty()) {
            // The list is non-empty here, so this branch means exactly one entry, which is
            // published without any selection.
            if (result.data.size < 2) {
                viewModel.recommendDailyTestList.value = result.data
            } else {
                val dataList = result.data
                if (AdConfigStore.isAuditMode) {
                    val targetTitles = listOf(
                        "测你的情绪健康度有多高",
                        "测你的恋爱五行",
                        "测测你的洞察力",
                        "测你带着什么面具",
                        "测你的“委屈动物”代表")
                    val replacementImages = listOf(
                        "https://assets.example/debug/1.png",
                        "https://assets.example/debug/2.png",
                        "https://assets.example/debug/3.png",
                        "https://assets.example/debug/4.png",
                        "https://assets.example/debug/5.png")

                    // 步骤1: 筛选出 title 在预设列表中的 DataBean
                    val filteredDataList = dataList.filter { dataBean ->
                        targetTitles.contains(dataBean.title)
                    }
                    // 步骤2: 替换图片，title 不在预设列表中的项被丢弃
                    val modifiedDataList = filteredDataList.mapNotNull { dataBean ->
                        val indexInTarget = targetTitles.indexOf(dataBean.title)

                        if (indexInTarget != -1) {
                            // copy leaves the response's own entries untouched and changes only
                            // logo_image.
                            dataBean.copy(
                                logo_image = replacementImages[indexInTarget],
                            )
                        } else {
                            null
                        }
                    }

                    // 步骤3: 随机选择两个 DataBean，正好两个时不再随机
                    if (modifiedDataList.size >= 2) {
                        // Example: three matches are shuffled and the first two kept; exactly two
                        // keep their response order; one or none publishes nothing.
                        val selectedList = if (modifiedDataList.size == 2) {
                            modifiedDataList
                        } else {
                            modifiedDataList.shuffled().take(2)
                        }
                        println("随机选择的两个条目: $selectedList")
                        viewModel.recommendDailyTestList.value = selectedList
                    } else {
                        println("筛选后的列表中没有足够的条目（需要至少两个）。")
                    }
                } else {
                    val first = dataList.random()
                    // Removing the first pick before the second draw keeps the two picks at
                    // different positions. With at least two entries, one always remains, so the
                    // second random() never sees an empty list.
                    dataList.remove(first)
                    val recommendDailyDataList = arrayListOf(first, dataList.random())
                    viewModel.recommendDailyTestList.value = recommendDailyDataList
                }

            }
        }
    }

    /**
     * Errors are ignored, so the last published list stays in place.
     */
    override fun onError(throwable: Throwable) {
    }
}
