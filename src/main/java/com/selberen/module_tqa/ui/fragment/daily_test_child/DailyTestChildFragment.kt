/*
 * Shows one tab of daily tests in Compose. initData stores the tab position in the view model and
 * starts the list request, and Content delegates to DailyTipContentRenderer with index 1.
 * ChildContent lays out the view model's list through DailyTestListContent, and card draws a
 * single entry. A tap on a card hands its type, title and version to DailyTestNavigationLambda.
 */
package com.selberen.module_tqa.ui.fragment.daily_test_child

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dailytest.DailyTestListContent
import app.testquestion.DailyTestNavigationLambda
import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmFragment
import com.selberen.module_tqa.ui.NetImage
import dailytest.DailyTipContentRenderer

/**
 * One tab of daily-test cards (argument "position": 1 情感, 2 自我, any other all); a tap opens
 * the test's tip screen.
 */
@Route(path = "/tqa/DailyTestChildFragment")
class DailyTestChildFragment : BaseComposeMvvmFragment<DailyTestChildViewModel>() {

    override fun initData() {
        val vm = viewModel as DailyTestChildViewModel
        // A missing arguments bundle gives 0, and Bundle.getInt also returns 0 for an absent key,
        // so either way the position selects all tests.
        vm.position = arguments?.getInt("position") ?: 0
        vm.loadDailyTestList()
    }

    @Composable
    override fun Content() {
        DailyTipContentRenderer(this, 1)()
    }

    @Composable
    fun ChildContent() {
        // The State itself, not its current value, goes to DailyTestListContent, so the list
        // content reads whatever list was last published.
        val list = (viewModel as DailyTestChildViewModel).dailyTestList.collectAsState()
        LazyColumn(Modifier.fillMaxSize().background(Color(0xFFF6F5F5)), content = DailyTestListContent(this, list))
    }

    /** A test card; type 1 and 2 are the MBTI and constitution tests, 3 a daily test. */
    @Composable
    fun card(type: Int, version: String, isFree: Boolean, extra: String?, img: String, title: String, desc: String) {
        // clickable sits between the two paddings, so the 8dp outer margin is not tappable while
        // the 10dp inner padding is; the text column's weight keeps the image and the free label
        // at the two edges.
        Row(
            Modifier.fillMaxWidth().padding(8.dp).background(Color.White)
                .clickable(onClick = DailyTestNavigationLambda(this, type, title, version, 1)).padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetImage(img, Modifier.size(72.dp))
            Spacer(Modifier.size(10.dp))
            Column(Modifier.weight(1f)) {
                Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
                Text(desc, fontSize = 13.sp, color = Color(0xFF999999), modifier = Modifier.padding(top = 4.dp))
            }
            // Only free tests get the label; a paid test leaves that slot empty.
            if (isFree) {
                Text("免费", fontSize = 12.sp, color = Color(0xFFFF741E))
            }
        }
    }
}
