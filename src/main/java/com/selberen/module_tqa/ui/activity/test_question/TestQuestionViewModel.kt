/*
 * Holds a questionnaire's state and turns server data into it. Question lists are fetched by
 * `mode`, parsed from JSON option and answer strings, and sliced into groups by `partPerCountArr`.
 * `getPartIdxInDoubleList` maps a flat question index to a (group, position) pair, which lets the
 * comma-joined `record` string and the `selectAnswers` index list be converted in both directions.
 * Each answer advances `curQuestionIdx` and uploads the rebuilt record. Questions must be loaded
 * and `totalQuestionCount` computed before `initAnswerList`, because it indexes into
 * `questionList`.
 */
package com.selberen.module_tqa.ui.activity.test_question

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selberen.library_base.mvvm.base.BaseNetCallBack
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.module_tqa.bean.DailyTestResultBean
import com.selberen.module_tqa.bean.TestQuestionNetBean
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import app.lambda.ActionLambda
import payflow.PayResultCallback
import question.QuestionItem
import app.testquestion.CustomDataCallback
import app.testquestion.DailyTestListCallback
import app.testquestion.DailyTestResultCallback
import app.testquestion.MbtiExchangeCheckCallback
import app.testquestion.RecordLoadLambda
import app.testquestion.ResetQuestionsLambda
import app.testquestion.TestRecordCallback
import app.testquestion.UserInfoSaveCallback
import toast.ToastUtils

@StabilityInferred(parameters = 0)
class TestQuestionViewModel(app: Application) : BaseViewModel<TestQuestionRepository>(
    app
) {


    /**
     * Sent by `exchangeMbtiTest` as the test to exchange.
     */
    var testSpendId: Int = 0
    /**
     * Passed to the record upload and fetch, the version-based question request and the daily
     * result request.
     */
    var version: String = ""
    /**
     * Picks the question source in `getQuestionList`: 1, 2, 3, 5 and 6 are recognised, and any
     * other value loads nothing. With mode 5, `getData` fetches the record before the questions.
     */
    var mode: Int = 1
    var isReTest: Boolean = false
    /**
     * Comma-joined option strings, one per answered question in flat question order, such as
     * "B,A".
     */
    var record: String = ""
    /**
     * Identifies the record that `updateTestRecord` overwrites.
     */
    var recordId: Int = 0
    var testSpendGold: Int = 0
    var testSpendFirstMoney: Float = 0f
    var testSpendMoney: Float = 0f
    var payPersonCount: Int = 0


    /**
     * Restores answers from `record` and moves to the first unanswered question. For example, with
     * 28 questions and 10 stored answers the index becomes 10; with 28 answers it stays on the
     * last question, 27.
     */
    fun initAnswerList() {
        val list = initSelectAnswerListByRecord()
        // More parsed answers than questions leaves the current answers and index untouched.
        if (list.size > totalQuestionCount) {
            //TODO 可能会抛出越界异常
            return
        }
        selectAnswers.value = list

        // An empty record keeps `curQuestionIdx` where it is.
        if (list.isNotEmpty()) {
            //判断选择答案长度，跳转到未选择答案问题的Idx;
            if (list.size >= totalQuestionCount) {
                curQuestionIdx.value = totalQuestionCount - 1
            } else {
                curQuestionIdx.value = list.size
            }
        }

    }

    /**
     * When true, `getQuestionList` uploads an empty record before loading the questions.
     */
    var isClearRecord: Boolean = false
    //分组问卷的每个组包含了多少数量的questions。
    var partPerCountArr = intArrayOf()
    //每个问卷组的名字，每个问卷组出现题目的分组名字。
    var partsName: List<String> = listOf()
    /**
     * Fetches the user's custom data and hands the result to `onResult` through
     * `CustomDataCallback`.
     */
    fun hasScl90Change(onResult: (Boolean) -> Unit) {
        handleApiDataObserver(
            repository.getUserCustomData2(),
            CustomDataCallback(this, onResult)
        )
    }

    /**
     * Counts consecutive items per group key, in order of first appearance. It returns a list
     * holding an `IntArray` of counts and a list of key names, so callers must cast both. For keys
     * A,A,B,B,B,C the first pass records the start offsets [0,2,3]. The offsets after the first
     * become [2,3], and the final group gets 6-5=1, giving [2,3,1]. The counts are only right when
     * items sharing a key are adjacent, because a key that reappears later does not open a new
     * group.
     */
    private fun initQuestionPart(
        list: List<TestQuestionNetBean.DataBean>,
        keyExtractor: (TestQuestionNetBean.DataBean) -> String
    ): List<Any> {
        val countOfPartArr = mutableListOf<Int>()
        val partName = mutableListOf<String>()
        for (i in list.indices) {
            val currentPartName = keyExtractor(list[i])
            if (!partName.contains(currentPartName)) {
                partName.add(currentPartName)
                var sum = 0
                for (count in countOfPartArr) {
                    sum += count
                }
                // Stores the start offset of the new group, which equals `i` minus the items
                // already assigned to earlier groups.
                countOfPartArr.add(i - sum)
            }
        }

        val finalCountOfPartArr = if (countOfPartArr.isNotEmpty()) {
            // Drops the leading zero offset. The rest become the sizes of every group but the
            // last, and `subList` writes through to the backing list.
            val arr = countOfPartArr.subList(1, countOfPartArr.size)
            val total = list.size
            var sum = 0
            for (count in arr) {
                sum += count
            }
            // The last group takes whatever the earlier groups did not cover.
            arr.add(total - sum)
            arr
        } else {
            countOfPartArr
        }

        return listOf(finalCountOfPartArr.toIntArray(), partName)
    }

    /**
     * Turns each non-empty record entry into the index of the matching option of the question at
     * that flat position. Empty entries and entries matching no option add nothing, so later
     * answers shift forward. An empty `record` splits to a single empty entry and gives an empty
     * list.
     */
    private fun initSelectAnswerListByRecord(): List<Int> {
        val selectAnswerList = mutableListOf<Int>()
        val recordSplitArr = record.split(",")
        for (i in recordSplitArr.indices) {
            val item = recordSplitArr[i]
            if (item.isEmpty()) {
                continue
            }

            val doubleIdx = getPartIdxInDoubleList(i)
            val curLetterArr = questionList.value[doubleIdx[0]][doubleIdx[1]].options
            for (j in curLetterArr.indices) {
                if (item == curLetterArr[j]) {
                    selectAnswerList.add(j)
                    break
                }
            }
        }

        return selectAnswerList
    }

    /**
     * Rebuilds the record from the answer indices. With options ["A","B"] and answers [1,0] it
     * gives "B,A". For grouped questionnaires whose options were prefixed with the group, the
     * stored strings carry that prefix.
     */
    private fun getRecordBySelectAnswerList(): String {
        val builder = StringBuilder()
        // Returns an empty string when there are more answers than questions, and `onNextQuestion`
        // then skips the upload.
        if (selectAnswers.value.size > totalQuestionCount) {
            //TODO 可能会抛出越界异常
            return ""
        }
        for (i in 0 until selectAnswers.value.size) {
            val index = getPartIdxInDoubleList(i)
            val selectIdx = selectAnswers.value[i]
            val answerStr = questionList.value[index[0]][index[1]].options[selectIdx]
            builder.append(answerStr)
            if (i < (selectAnswers.value.size - 1)) {
                builder.append(",")
            }

        }

        return builder.toString()
    }


    var totalQuestionCount = 0
    /**
     * Must be rerun after `questionList` changes, since navigation, completion and record checks
     * all compare against this count.
     */
    fun getQuestionTotalCount() {
        totalQuestionCount = 0
        for (i in questionList.value.indices) {
            for (j in questionList.value[i].indices) {
                totalQuestionCount += 1
            }
        }
    }


    /**
     * With a non-empty key it reads the array under that key of a JSON object; otherwise the whole
     * string must be a JSON array. Malformed JSON, a missing key or a non-string element is caught
     * and yields an empty list.
     */
    private fun jsonStr2List(jsonStr: String, key: String): List<String> {
        try {
            val list = mutableListOf<String>()
            val jsonArr = if (key.isNotEmpty()) {
                val jsonObject = Gson().fromJson(jsonStr, JsonObject::class.java)
                jsonObject.get(key).asJsonArray
            } else {
                Gson().fromJson(jsonStr, JsonArray::class.java)
            }
            for (element in jsonArr) {
                list.add(element.asString)
            }

            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return listOf()
        }
    }

    /**
     * Advances only if the current question already has an answer. It then uploads the full
     * record, and `onCompleted` runs only after the upload succeeds.
     */
    fun onNextQuestion(onCompleted: (() -> Unit)? = null) {
        if (questionList.value.isEmpty()) {
            return
        }
        val idx = curQuestionIdx.value
        val selectList = selectAnswers.value
        var isSelect = false
        var count = 0
        // Amounts to requiring that `idx` is below the total question count and that the answer
        // list reaches position `idx`.
        for (i in questionList.value.indices)
            for (j in questionList.value[i].indices) {
                if (idx == count) {
                    if (selectList.size >= (idx + 1)) {
                        isSelect = true
                    }
                }

                count++
            }

        if (!isSelect) {
            ToastUtils.show("请先选择答案")
            return
        }

        // On the last question the index stays put, but the record is still uploaded.
        if (idx < totalQuestionCount - 1) {
            curQuestionIdx.value += 1
        }

        val newRecord = getRecordBySelectAnswerList()
        if (newRecord.isEmpty()) {
            return
        }
        updateTestRecord(newRecord) {
            if (onCompleted != null) {
                onCompleted()
            }
        }
    }

    fun onPreQuestion() {
        if (questionList.value.isEmpty()) {
            return
        }
        if (curQuestionIdx.value > 0) {
            curQuestionIdx.value -= 1
        } else {
            ToastUtils.show("您现在在第一题")
        }
    }

    /**
     * `onCompleted` is called only from the success callback, so a failed request never triggers
     * it.
     */
    private fun updateTestRecord(recordStr: String, onCompleted: (() -> Any?)?) {
        handleApiDataObserver(
            repository.updateTestRecord(recordId, recordStr, version),
            object : BaseNetCallBack {
                override fun onSuccess(data: String, code: Int) {
                    if (onCompleted != null) {
                        onCompleted()
                    }
                }

            })
    }

    fun getDailyTestList() {
        handleApiDataObserver(
            repository.getDailyTestList(),
            DailyTestListCallback(this),
            true
        )
    }

    fun exchangeMbtiTest(block: () -> Unit) {
        handleApiDataObserver(
            repository.exchangeMbtiTest(testSpendId),
            object : BaseNetCallBack {
                override fun onSuccess(data: String, code: Int) {
                    block()
                }
            })
    }

    fun checkTestExchange(block: (exchange: Boolean) -> Unit) {
        handleApiDataObserver(
            repository.checkMbtiExchange(),
            MbtiExchangeCheckCallback(this, block)
        )

    }

    var checkTestResultState = MutableLiveData(false)
    /**
     * Chooses the request for the current `mode`. Modes 5 and 6 both fetch by `version`.
     */
    fun getQuestionList(onCheckTestResult: () -> Unit) {
        val response = when (mode) {
            1 -> {
                repository.getMbtiTestQuestionList28()
            }

            2 -> {
                repository.getMbtiTestQuestionList93()
            }

            3 -> {
                repository.getZytzTestQuestionList()
            }

            5 -> {
                repository.getTestQuestionByVersion(version)
            }

            6 -> {
                repository.getTestQuestionByVersion(version)
            }

            else -> {
                return
            }
        }

        // `String.split` always yields at least one element, so this branch depends only on
        // `isClearRecord`.
        val partSplitCondition = record.split(",")
        //初始数据化：如果发送了重新测试，那么先执行清空问卷的网络请求。
        if (partSplitCondition.isNotEmpty() && isClearRecord) {
            // The clearing request receives the unsent question request, and
            // `ResetQuestionsLambda` continues from there once the record is cleared.
            updateTestRecord(
                "",
                ResetQuestionsLambda(this, partSplitCondition, response, onCheckTestResult)
            )
            return
        }


        handleTestQuestionList(response, partSplitCondition, onCheckTestResult)

    }

    //请求问卷题目，显示加载状态
    fun handleTestQuestionList(
        response: Observable<TestQuestionNetBean>,
        partSplitCondition: List<String>,
        onCheckTestResult: () -> Unit
    ) {
        handleApiDataObserver(
            response,
            PayResultCallback(this, partSplitCondition, onCheckTestResult, 2),
            true
        )
    }

    //初始化默认分组问卷模式
    fun initMbtiQuestions(list: List<TestQuestionNetBean.DataBean>) {

        val mbtiGroupsResult = initQuestionPart(list) { it.topicGroups }
        partPerCountArr = mbtiGroupsResult[0] as IntArray
        partsName = mbtiGroupsResult[1] as MutableList<String>
        if (partPerCountArr.sum() != list.size) {
            return
        }
        val questionListTemp = mutableListOf<MutableList<QuestionItem>>()
        var start = 0
        var end = 0
        // Slices the flat list by the group counts. With [2,3,1] the groups hold items 0–1, 2–4
        // and 5.
        for (j in partPerCountArr.indices) {
            end += partPerCountArr[j]
            val questionList = mutableListOf<QuestionItem>()
            for (k in start until end) {
                val item = list[k]
                questionList.add(
                    QuestionItem(
                        item.id,
                        item.question,
                        jsonStr2List(item.answer, "answer"),
                        jsonStr2List(item.options, "option")
                    )
                )
            }
            questionListTemp.add(questionList)
            start += partPerCountArr[j]
        }
        questionList.value = questionListTemp
    }

    //初始化中医体质问卷组
    fun initZytzQuestions(list: List<TestQuestionNetBean.DataBean>) {
        val groupResult = initQuestionPart(list) { it.groups }
        partPerCountArr = groupResult[0] as IntArray
        partsName = zytzGroups2Names(groupResult[1] as MutableList<String>)
        if (partPerCountArr.sum() != list.size) {
            return
        }
        val questionListTemp = mutableListOf<MutableList<QuestionItem>>()
        var start = 0
        var end = 0
        for (j in partPerCountArr.indices) {
            end += partPerCountArr[j]
            val questionList = mutableListOf<QuestionItem>()
            for (k in start until end) {
                val item = list[k]
                val optionsTemp = jsonStr2List(item.options, "").toMutableList()
                for (optionItem in optionsTemp.indices) {
                    // Prefixes each option with its group code, so equal option text in different
                    // groups stays distinct in the record.
                    optionsTemp[optionItem] = item.groups + "-" + optionsTemp[optionItem]
                }
                questionList.add(
                    QuestionItem(
                        item.id,
                        item.question,
                        jsonStr2List(item.answer, ""),
                        optionsTemp
                    )
                )
            }
            questionListTemp.add(questionList)
            start += partPerCountArr[j]
        }
        questionList.value = questionListTemp
    }

    //初始化不分组的问卷，选项前加上题目分组名
    fun initSingleGroupQuestions(list: List<TestQuestionNetBean.DataBean>) {
        partPerCountArr = intArrayOf()
        partsName = listOf()
        val questionListTemp = mutableListOf<MutableList<QuestionItem>>()
        val questions = mutableListOf<QuestionItem>()
        for (item in list) {
            val options = jsonStr2List(item.options, "")
            val optionsTemp = mutableListOf<String>()
            for (option in options) {
                optionsTemp.add(item.topicGroups + "-" + option)
            }
            questions.add(
                QuestionItem(
                    item.id,
                    item.question,
                    jsonStr2List(item.answer, ""),
                    optionsTemp
                )
            )
        }
        questionListTemp.add(questions)
        questionList.value = questionListTemp
    }

    //初始化不分组的问卷
    fun initSingleQuestions(list: List<TestQuestionNetBean.DataBean>) {
        partPerCountArr = intArrayOf()
        partsName = listOf()
        val questionListTemp = mutableListOf<MutableList<QuestionItem>>()
        val questions = mutableListOf<QuestionItem>()
        for (item in list) {
            val options = jsonStr2List(item.options, "")
            questions.add(
                QuestionItem(
                    item.id,
                    item.question,
                    jsonStr2List(item.answer, ""),
                    options
                )
            )
        }
        questionListTemp.add(questions)
        questionList.value = questionListTemp
    }

    /**
     * Maps known group codes to entries of the nine-name list by fixed position. Unknown codes add
     * no name, which shifts the names after them out of line with `partPerCountArr`.
     */
    private fun zytzGroups2Names(codes: List<String>): MutableList<String> {
        val theTcmConstitutionNames =
            listOf("阳虚体质", "阴虚体质", "气虚体质", "痰湿体质", "湿热体质", "血瘀体质", "特禀体质", "气郁体质", "平和体质")
        val nameList = mutableListOf<String>()
        for (theCode in codes) {
            when (theCode) {
                "yangxu" -> nameList.add(theTcmConstitutionNames[0])
                "yinxu" -> nameList.add(theTcmConstitutionNames[1])
                "qixu" -> nameList.add(theTcmConstitutionNames[2])
                "tanshi" -> nameList.add(theTcmConstitutionNames[3])
                "shire" -> nameList.add(theTcmConstitutionNames[4])
                "xueyu" -> nameList.add(theTcmConstitutionNames[5])
                "tebing" -> nameList.add(theTcmConstitutionNames[6])
                "qiyu" -> nameList.add(theTcmConstitutionNames[7])
                "pinghe" -> nameList.add(theTcmConstitutionNames[8])
            }
        }

        return nameList
    }

    /**
     * Mode 5 loads the saved record first, and `RecordLoadLambda` then continues; every other mode
     * requests questions directly.
     */
    fun getData(onCheckTestResult: () -> Unit) {
        if (mode == 5) {
            getTestRecord(RecordLoadLambda(this, onCheckTestResult))
        } else {
            getQuestionList(onCheckTestResult)
        }
    }

    var title = ""
    var dailyTestResultValue = MutableStateFlow("")

    fun getDailyTestResultByVersion() {
        handleApiDataObserver(
            repository.getDailyTestResultByVersion(version),
            DailyTestResultCallback(this)
        )
    }

    /**
     * `block` receives the values that `TestRecordCallback` extracts.
     */
    fun getTestRecord(block: (Int, String) -> Unit) {
        handleApiDataObserver(
            repository.getTestRecord(version),
            TestRecordCallback(block)
        )
    }

    /**
     * Clears the stored record on the server, and `ActionLambda` handles the rest.
     */
    fun reTest() {
        updateTestRecord("", ActionLambda(this, 1))
    }

    val testResultBean = MutableStateFlow<DailyTestResultBean?>(null)

    fun getSelectAnswerLength(): Int {
        return selectAnswers.value.size
    }

    /**
     * Walks the group counts until the running count passes `index`. With counts [2,3,1], index 3
     * gives (1,1). Without groups it returns (0, index), and an index past the last question gives
     * (0,0).
     */
    fun getPartIdxInDoubleList(index: Int): IntArray {
        val tempPartArr = partPerCountArr
        if (tempPartArr.isEmpty()) {
            return intArrayOf(0, index)
        }

        var count = 0
        for (i in tempPartArr.indices) {
            for (j in 0 until tempPartArr[i]) {
                count += 1
                if (count >= (index + 1)) {
                    return intArrayOf(i, j)
                }
            }
        }
        return intArrayOf(0, 0)
    }

    //用户信息--------
    fun getUserInfo() {
        handleApiDataObserver(repository.getUserInfo(), UserInfoSaveCallback())
    }

    //用户选择答案

    val questionList = MutableStateFlow(mutableListOf<MutableList<QuestionItem>>())
    /**
     * Option indices chosen per question, where the list position is the flat question index.
     */
    val selectAnswers: MutableStateFlow<List<Int>> = MutableStateFlow(mutableListOf())
    val recommendDailyTestList = MutableStateFlow<List<DailyTestBean.DataBean>>(listOf())


    /**
     * Requires being on the last question with every answer present.
     */
    fun isAnswerCompleted(endQuestionIdx: Int, answers: List<Int>): Boolean {
        // With 28 questions this needs index 27 and 28 answers.
        return endQuestionIdx >= 0 && endQuestionIdx == (totalQuestionCount - 1) && answers.size == totalQuestionCount
    }

    fun onSelectAnswer(
        questionIdx: Int,
        answerIdx: Int,
        onAnswerCompleted: () -> Unit,
        block: () -> Unit
    ) {
        val updatedAnswers = mutableListOf<Int>()
        updatedAnswers.addAll(selectAnswers.value)
        // Selections beyond the last question are ignored.
        if (questionIdx > totalQuestionCount - 1) {
            return
        }
        // Fills the next free slot when the question has no answer yet. A `questionIdx` further
        // ahead is still appended at the end, not at `questionIdx`.
        if (updatedAnswers.size < (questionIdx + 1)) {
            updatedAnswers.add(answerIdx)
        } else {
            updatedAnswers[questionIdx] = answerIdx
        }

        // Checked against the answers including this selection.
        if (isAnswerCompleted(curQuestionIdx.value, updatedAnswers)) {
            onAnswerCompleted()
        }
        // Published before `onNextQuestion`, which reads `selectAnswers` to decide whether to
        // advance and what to upload.
        selectAnswers.value = updatedAnswers
        // `block` runs only after the record upload succeeds.
        onNextQuestion {
            block()
        }
    }

    val curSelectAnswerAnimIdx = MutableStateFlow(0)

    val curSelectQuestionIdx = MutableStateFlow(0)

    val isSelectAnswerAnim = MutableStateFlow(false)

    /**
     * Zero-based flat index of the shown question across all groups, kept between 0 and
     * `totalQuestionCount` - 1 by the navigation methods.
     */
    val curQuestionIdx = MutableStateFlow(0)


}
