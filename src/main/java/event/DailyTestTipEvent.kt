package event

/**
 * Posted when the daily-test tip screen is left through its start button.
 */
class DailyTestTipEvent(val version: String, val testCount: Int, val title: String)
