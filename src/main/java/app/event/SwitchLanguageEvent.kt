package app.event

/** Posted when the app language changes, so open screens apply it. */
class SwitchLanguageEvent
