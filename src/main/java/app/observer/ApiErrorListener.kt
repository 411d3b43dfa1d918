package app.observer

/** A listener for API errors that a view model can carry; BaseViewModel keeps none. */
interface ApiErrorListener
