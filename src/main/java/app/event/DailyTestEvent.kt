package app.event

/**
 * Posted when a daily-test card of the daily-test tab is tapped.
 */
class DailyTestEvent(val title: String, val type: Int, val version: String)
