package question

/**
 * One question of a test: its text, the answer key and the option values that a record stores.
 */
data class QuestionItem(val id: Int, val question: String, val answer: List<String>, val options: List<String>)
