package app.lambda

import app.testquestion.UnitFunctionLambda
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import java.security.cert.X509Certificate
import okhttp3.internal.connection.RealConnection

/**
 * Zero-argument callback whose result depends on kind. 1 restarts the test and returns Unit, 2
 * returns target unchanged, and any other value lists peer certificates.
 */
class ActionLambda(
    private val target: Any,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            1 -> {
                // Reset the test and load the questions again
                val viewModel = target as TestQuestionViewModel
                viewModel.record = ""
                viewModel.isReTest = true
                viewModel.checkTestResultState.value = false

                val selectAnswers = viewModel.selectAnswers
                val currentList = mutableListOf<Int>()
                selectAnswers.value = currentList
                viewModel.curQuestionIdx.value = 0

                viewModel.getQuestionList(UnitFunctionLambda.ALT_INSTANCE)
                Unit
            }
            // Every other kind falls to the certificate branch. !! throws when there is no handshake, and
            // each certificate must cast to X509Certificate.
            2 -> target
            // Peer certificates of the connection's handshake
            else -> (target as RealConnection).handshake()!!.peerCertificates.map { it as X509Certificate }
        }
    }
}
