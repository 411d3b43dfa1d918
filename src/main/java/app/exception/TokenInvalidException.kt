package app.exception

/** A reply with code 10000: the token is not (or no longer) valid. */
class TokenInvalidException : ServerException("")
