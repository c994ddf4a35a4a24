package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.backup.ItemsAdapter
import app.map.AppUtils
import app.pages.PageListView
import app.ui.ActionDispatcher
import app.ui.callbacks.ActionCallback

import dependencies.Logger

import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager

/**
 * Фрагмент с историей обмера
 */
class KadastrHistoryFragment : Fragment() {
    /**
     * Связанный вью
     */
    var binding: PageListView? = null


    /**
     * Действия при создании
     *
     * @param savedInstanceState сохраненное состояние
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across configuration changes, but the view and binding are still
        // re-inflated in onCreateView each time.
        retainInstance = true
    }

    /**
     * Создание вью
     *
     * @param inflater инфлэйтер
     * @param container контейнер
     * @param savedInstanceState сохраненное состояние
     * @return вью
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PageListView.inflate(inflater, container)
        // Assigned on the line above, so the non-null assertion holds here.
        return binding!!.state as View
    }

    /**
     * Состояние вью создано - далее все действия
     *
     * @param view вью
     * @param savedInstanceState сохраненное состояние
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val recyclerView = binding?.pager as androidx.recyclerview.widget.RecyclerView?
            recyclerView?.layoutManager = LinearLayoutManager(requireActivity())

            val i = UserManager.getCurrentUser()?.id
            // второй параметр запроса берется по умолчанию
            val task = AppUtils.getApplication().fieldsDataBase.fieldsDao().getKadastrHistory(i?:-1)
            val liveData = task
            // The adapter starts from whatever value the LiveData already holds, or an empty list;
            // later changes arrive through the observer.
            val list = liveData.value ?: emptyList()
            val adapter = ItemsAdapter(list, requireActivity(), ActionCallback(this, 8))
            recyclerView?.adapter = adapter
            // Bound to the view lifecycle, so updates stop when the view is destroyed, even though
            // the fragment instance is retained.
            liveData.observe(viewLifecycleOwner, ActionDispatcher(adapter, 14))
        } catch (ex: Exception) {
            Logger.log("history fragment - ошибка списка \n$ex")
            Toast.makeText(requireActivity(), "Ошибка списка", Toast.LENGTH_SHORT).show()
        }
    }
}
