package app.order

import android.widget.Toast
import app.map.AppUtils

// Tells the user that the picked file could not be found (order screen, ActionRunner kind 11).
class FileErrorHandler private constructor() : Function0<Unit> {
    override fun invoke() {
        Toast.makeText(AppUtils.getApplication(), "File not found", Toast.LENGTH_SHORT).show()
    }

    companion object {
        private val INSTANCE = FileErrorHandler()

        @JvmStatic
        fun getInstance(): FileErrorHandler = INSTANCE
    }
}
