/*
 * Handles clicks on a cadastral info entry, with the constructor used deciding the action. The
 * adapter-first constructor copies the cadastral number to the clipboard and shows a toast. The
 * info-first constructor opens the entry's link with an ACTION_VIEW intent.
 */
package app.cadastre.map

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import farm.soft.cadastre.R
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadBottomInfo

class InfoClickListener : View.OnClickListener {
   val id: Int
   val fragment: KadastrListAdapter
   val info: KadBottomInfo

   constructor(fragment: KadastrListAdapter, info: KadBottomInfo) {
      id = 0
      this.fragment = fragment
      this.info = info
   }

   constructor(info: KadBottomInfo, fragment: KadastrListAdapter) {
      id = 1
      this.info = info
      this.fragment = fragment
   }

   override fun onClick(view: View?) {
      when (id) {
         0 -> {
            val kadastrNumber = info.kadastrNumber
            val context = fragment.activity
            // A null activity makes this cast throw instead of skipping the copy.
            val cm = context?.getSystemService("clipboard") as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("text", kadastrNumber)
            cm.setPrimaryClip(clip)
            Toast.makeText(fragment.activity, R.string.text_number_copied, Toast.LENGTH_SHORT).show()
         }

         else -> {
            val link = info.link
            // Entries without a link, or an adapter with no activity, do nothing on click.
            if (link != null) {
               val i = Intent("android.intent.action.VIEW")
               i.data = Uri.parse(link)
               val hostContext = fragment.activity
               if (hostContext != null) {
                  hostContext.startActivity(i)
               }
            }
         }
      }
   }
}
