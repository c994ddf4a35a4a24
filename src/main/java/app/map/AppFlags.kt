package app.map

// Holder of the app's build-time flags; BillingCallback only touches INSTANCE (a class-init read).
object AppFlags
