package event

/** Posted when the location permission is granted and location may start. */
class LocationPermissionAwardEvent
