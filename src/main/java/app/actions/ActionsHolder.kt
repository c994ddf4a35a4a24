package app.actions

import measurement.executor.MeasurementApi

// Plays MeasurementManagerFutures.Api33Ext5JavaImpl (ads-adservices-java): holds the measurement manager its suspend bodies call.
class ActionsHolder(@JvmField val measurementApi: MeasurementApi)
