package farm.soft.cadastre.screens.fieldmeasure.searchcase

import app.cadastre.map.CadastralQueueTask
import app.map.AppUtils

/** The search's server side: a number that found nothing is queued for polygon loading (CadastralQueueTask). */
class SearchManager {
    /** Queues [cadastralNumber] off the main thread, once the connection check passes. */
    fun doSaveEmptyNumber(cadastralNumber: String) {
        AppUtils.runOnBackgroundThread(this, CadastralQueueTask(cadastralNumber, 1))
    }
}
