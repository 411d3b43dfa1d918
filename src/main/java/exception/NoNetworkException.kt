package exception

/** A request given up because the device has no network. */
class NoNetworkException : Exception()
