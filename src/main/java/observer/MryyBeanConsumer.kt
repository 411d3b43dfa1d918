/*
 * Writes the quote bean's content into textView4 and loads its image URL into imageView with
 * Glide. The Glide load is tied to the activity's lifecycle.
 */
package observer

import com.bumptech.glide.Glide
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.module_daily_test_content.databinding.DtcActivityMryyBinding
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity

/**
 * Shows the quote of the day: its picture and its text.
 */
class MryyBeanConsumer(private val activity: MryyActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null bean, or a bean without data, returns early and leaves the screen as it was.
        val data = (value as MryyBean?)?.data ?: return
        val binding = activity.databinding as DtcActivityMryyBinding
        binding.textView4.text = data.content
        Glide.with(activity).load(data.img).into(binding.imageView)
    }
}
