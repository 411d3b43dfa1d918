/*
 * One class serves three observed values, told apart by kind. Each kind writes its own views in
 * the quote screen's binding.
 */
package observer

import com.selberen.module_daily_test_content.R
import com.selberen.module_daily_test_content.databinding.DtcActivityMryyBinding
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity
import java.util.Calendar

/**
 * Shows one value of the daily-quote screen: kind 0 the praise state (icon), 1 the praise count,
 * 2 the day shown.
 */
class MryyStateConsumer(private val activity: MryyActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = activity.databinding as DtcActivityMryyBinding
        when (kind) {
            // Only a value equal to true shows the praised icon; false or null show the plain one.
            0 -> binding.ivPraise.setImageResource(
                if (value == true) R.mipmap.aliwx_fb_praised_icon else R.mipmap.aliwx_fb_praise_icon
            )
            // A null count shows as "0".
            1 -> binding.textView3.text = (value ?: 0).toString()
            else -> {
                // Calendar.MONTH starts at 0, so the +1 turns a MONTH of 2 into "3月". DAY_OF_MONTH
                // goes into textView1 unchanged.
                val calendar = value as Calendar
                binding.textView1.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
                binding.textView2.text = "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月"
            }
        }
    }
}
