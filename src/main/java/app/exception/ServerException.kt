package app.exception

/** A reply whose code is neither success nor an invalid token; serverMessage is the reply's msg. */
open class ServerException(val serverMessage: String) : Exception(serverMessage)
