package app.adapter

/**
 * Thrown when a list item's view model class has no RecyclerItemConfig.
 */
class MissingItemConfigException(message: String) : IllegalStateException(message)
