package app.net.error

/**
 * A client was built without a value it needs (base URL, converter).
 */
class RequiredValueException(message: String) : IllegalArgumentException(message)
