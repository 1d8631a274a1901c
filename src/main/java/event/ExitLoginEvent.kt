package event

/** Posted when the user logs out or deletes the account. */
class ExitLoginEvent
