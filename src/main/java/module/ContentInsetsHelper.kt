package module

/** The main screen's helper for laying content out within the system-bar insets. */
class ContentInsetsHelper
