package exception

/** A load that failed for a reason of its own, shown as the error state without a toast. */
class LoadFailureException : Exception()
