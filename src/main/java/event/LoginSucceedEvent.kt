package event

/** Posted when a named account has logged in. */
class LoginSucceedEvent
