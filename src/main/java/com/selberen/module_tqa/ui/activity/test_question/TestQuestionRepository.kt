/*
 * Thin layer between the question screen's view model and the shared API service; every method
 * forwards its arguments unchanged and returns what the service returns.
 */
package com.selberen.module_tqa.ui.activity.test_question

import api.ApiProvider
import app.observer.NetworkObservableHelper

/**
 * The backend calls of the question screen.
 */
class TestQuestionRepository : NetworkObservableHelper() {
    /**
     * This is a getter, so ApiProvider.service.value is read on every call rather than captured
     * when the repository is created.
     */
    private val service get() = ApiProvider.service.value

    fun getUserCustomData2() = service.getUserCustomData2()

    fun updateTestRecord(recordId: Int, record: String, version: String) = service.updateTestRecord(recordId, record, version)

    fun getDailyTestList() = service.getDailyTestList()

    fun exchangeMbtiTest(testSpendId: Int) = service.exchangeMbtiTest(testSpendId)

    fun checkMbtiExchange() = service.checkMbtiExchange()

    fun getMbtiTestQuestionList28() = service.getMbtiTestQuestionList28()

    fun getMbtiTestQuestionList93() = service.getMbtiTestQuestionList93()

    fun getZytzTestQuestionList() = service.getZytzTestQuestionList()

    fun getTestQuestionByVersion(version: String) = service.getTestQuestionByVersion(version)

    fun getDailyTestResultByVersion(version: String) = service.getDailyTestResultByVersion(version)

    fun getTestRecord(version: String) = service.getTestRecord(version)

    fun getUserInfo() = service.getUserInfo()
}
