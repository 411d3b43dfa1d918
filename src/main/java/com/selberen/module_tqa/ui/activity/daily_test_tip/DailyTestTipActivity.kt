/*
 * Shows a daily test's introduction in Compose. onViewModelReady copies the launch extras into the
 * view model and starts the daily-test list request, and Content delegates to
 * DailyTipContentRenderer with index 0, while TipContent holds the layout itself. The
 * recommendation rows follow the view model's recommendDailyTestList flow, so they appear once a
 * non-empty list is published to it. Tapping a recommendation starts a new instance of this
 * activity with that test's extras and finishes the current one, so only one tip screen sits on
 * the back stack at a time.
 */
package com.selberen.module_tqa.ui.activity.daily_test_tip

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.module_tqa.ui.NetImage
import dailytest.DailyTipCloseAction
import dailytest.DailyTipContentRenderer
import dailytest.DailyTipViewFactory

/**
 * The tip screen of a daily test (extras title, version, test_count, image): the test, a start
 * button that opens its questions, a feed ad and two other daily tests.
 */
@Route(path = "/tqa/DailyTestTipActivity")
class DailyTestTipActivity : BaseComposeMvvmActivity<DailyTestTipViewModel>() {
    /**
     * Casts the base class's viewModel to this screen's type on every read; the getter keeps no
     * reference of its own.
     */
    private val vm get() = viewModel as DailyTestTipViewModel

    override fun onViewModelReady() {
        // Missing string extras become empty strings and a missing count becomes 0, so none of
        // these fields is ever null; with no extras at all the screen shows an empty title and
        // "0人已测过".
        vm.title = intent.getStringExtra("title") ?: ""
        vm.version = intent.getStringExtra("version") ?: ""
        vm.testCount = intent.getIntExtra("test_count", 0)
        vm.image = intent.getStringExtra("image") ?: ""
        // Runs once the view model exists; until this request answers, the recommendation list
        // stays at its empty starting value.
        vm.getDailyTestList()
    }

    @Composable
    override fun Content() {
        DailyTipContentRenderer(this, 0)()
    }

    @Composable
    fun TipContent() {
        // collectAsState makes this layout recompose each time the view model publishes a new
        // recommendation list.
        val recommend by vm.recommendDailyTestList.collectAsState()
        Column(Modifier.fillMaxSize().background(Color(0xFFF6F5F5))) {
            // The first DailyTipViewFactory view, index 0, sits outside the scrolling column, so
            // it stays in place while everything below it scrolls.
            AndroidView(factory = DailyTipViewFactory(this@DailyTestTipActivity, 0), modifier = Modifier.fillMaxWidth())
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
                    // The close text passes index 1 to DailyTipCloseAction, while the start button
                    // below passes index 0, so the two taps reach the same action class with
                    // different indexes.
                    Text("关闭", color = Color(0xFF999999), modifier = Modifier.clickable(onClick = DailyTipCloseAction(this@DailyTestTipActivity, 1)))
                }
                // The image fills the width at a fixed 180dp height and is cropped to fit it.
                NetImage(vm.image, Modifier.fillMaxWidth().height(180.dp))
                Text(vm.title, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333), modifier = Modifier.padding(top = 12.dp))
                Text("${vm.testCount}人已测过", fontSize = 13.sp, color = Color(0xFF999999), modifier = Modifier.padding(top = 6.dp))
                Button(
                    onClick = DailyTipCloseAction(this@DailyTestTipActivity, 0),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFF741E), contentColor = Color.White),
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                ) {
                    Text("开始测试")
                }
                // A second DailyTipViewFactory view, index 1, sits inside the scroll, below the
                // start button.
                AndroidView(factory = DailyTipViewFactory(this@DailyTestTipActivity, 1), modifier = Modifier.fillMaxWidth().padding(top = 12.dp))
                // The heading shows only when at least one recommendation exists, so nothing
                // appears before a list arrives or when the list is empty.
                if (recommend.isNotEmpty()) {
                    Text("猜你喜欢", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333), modifier = Modifier.padding(top = 16.dp))
                }
                recommend.forEach { item ->
                    Row(
                        Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).clickable {
                            // The new tip screen gets the tapped test's fields under the same
                            // extra keys that onViewModelReady reads, with haveSeen passed as
                            // test_count.
                            startActivity(
                                Intent(this@DailyTestTipActivity, DailyTestTipActivity::class.java)
                                    .putExtra("title", item.title).putExtra("version", item.version)
                                    .putExtra("test_count", item.haveSeen).putExtra("image", item.img)
                            )
                            // Finishing after the launch replaces this screen instead of stacking
                            // tip screens, so Back from the new one does not return here.
                            finish()
                        }.padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // logo_image is preferred, and img is used only when it is an empty
                        // string; for example, logo_image "" with img "a.png" shows a.png.
                        NetImage(item.logo_image.ifEmpty { item.img }, Modifier.size(56.dp))
                        Spacer(Modifier.size(10.dp))
                        Column {
                            Text(item.title, color = Color(0xFF333333), fontSize = 15.sp)
                            Text("${item.haveSeen}人已测过", color = Color(0xFF999999), fontSize = 12.sp)
                        }
                    }
                }
            }
        }
    }
}
