/*
 * Keeps one Room database per class in a map. Each getter builds its database on the first call
 * and returns that same instance afterwards, until closeAll empties the map. A build throws while
 * FieldsApp.application is still null.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database

import androidx.room.Room
import androidx.room.RoomDatabase
import farm.soft.cadastre.FieldsApp

/** Opens each database of the app once, on first use, in FieldsApp's context. */
object DataBaseKeeper {

    /**
     * Keyed by database class. Only open and closeAll touch it, and both synchronize on this
     * object, so two threads cannot build the same database twice.
     */
    private val databases = HashMap<Class<*>, RoomDatabase>()

    @Synchronized
    private fun <T : RoomDatabase> open(klass: Class<T>, name: String): T {
        @Suppress("UNCHECKED_CAST")
        val existing = databases[klass] as T?
        if (existing != null) return existing
        val context = FieldsApp.application ?: throw IllegalStateException("FieldsApp is not created yet")
        // Queries are allowed on the main thread. When a stored version has no migration path,
        // Room drops and recreates the tables, and their saved rows are lost.
        val database = Room.databaseBuilder(context, klass, name)
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
        databases[klass] = database
        return database
    }

    @JvmStatic
    fun getUserDatabase(): UserDatabase = open(UserDatabase::class.java, "user_database")

    @JvmStatic
    fun getFieldsDatabase(): FieldsDataBase = open(FieldsDataBase::class.java, "fields_database")

    @JvmStatic
    fun getLandPlotDatabase(): LandPlotDataBase = open(LandPlotDataBase::class.java, "land_plot_database")

    @JvmStatic
    fun getLandPlotDatabase01(): LandPlotDataBase01 = open(LandPlotDataBase01::class.java, "land_plot_database_01")

    @JvmStatic
    fun getLandPlotDatabase02(): LandPlotDataBase02 = open(LandPlotDataBase02::class.java, "land_plot_database_02")

    @JvmStatic
    fun getLandPlotDatabaseNew(): LandPlotDataBaseNew = open(LandPlotDataBaseNew::class.java, "land_plot_database_new")

    /** Closes and forgets every open database (tests start each app afresh). */
    @JvmStatic
    @Synchronized
    fun closeAll() {
        // Closed instances are removed as well, so the next getter call builds a new database.
        databases.values.forEach { it.close() }
        databases.clear()
    }
}
