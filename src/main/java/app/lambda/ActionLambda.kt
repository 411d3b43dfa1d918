package app.lambda

import app.testquestion.UnitFunctionLambda
import com.google.accompanist.drawablepainter.DrawablePainter
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import java.security.cert.X509Certificate
import u6.n_2

/**
 * Zero-argument callback whose result depends on kind. 0 wraps a DrawablePainter, 1 restarts the
 * test and returns Unit, 2 returns target unchanged, and any other value lists peer certificates.
 */
class ActionLambda(
    private val target: Any,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> DrawablePainterCallback(target as DrawablePainter)
            1 -> {
                // Reset the test and load the questions again
                val viewModel = target as TestQuestionViewModel
                viewModel.record = ""
                viewModel.isReTest = true
                viewModel.checkTestResultState.value = false

                val selectAnswers = viewModel.selectAnswers
                val currentList = mutableListOf<String>()
                selectAnswers.i(currentList)
                viewModel.curQuestionIdx.i(0)

                viewModel.getQuestionList(UnitFunctionLambda.secondInstance)
                Unit
            }
            // Every kind above 2 falls to the certificate branch. !! throws when e_3 is null, and
            // each certificate must cast to X509Certificate.
            2 -> target
            // Peer certificates of the connection's handshake
            else -> (target as n_2).e_3!!.peerCertificates.map { it as X509Certificate }
        }
    }
}
