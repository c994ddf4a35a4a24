package app.alleno;

import app.common.AppState;
import app.fields.map.MeasureActionFunction;
import app.geozone.ProfileNavigateAction;
import app.news.TaggedHolder;

import android.text.Spanned;

import androidx.fragment.app.DialogFragment;

import java.net.HttpURLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * R8-merged no-argument action: kind selects what runs on invoke with target. Posted to the main
 * thread through AppUtils.runOnMainThread.
 */
public final class ActionRunnable extends Lambda implements Function0 {
   public final Object target;
   public final int kind;

   public ActionRunnable(Object target, int kind) {
      super(0);
      this.target = target;
      this.kind = kind;
   }

   /** The text of a newly arrived news article, shown by its host screen (kind 2). */
   public Spanned text;

   public ActionRunnable(AppState state, Spanned text) {
      this(state, 2);
      this.text = text;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 1:
         case 13:
            // The dialog that asked for the purchase closes once the flow is under way.
            ((DialogFragment) this.target).dismiss();
            break;
         case 4:
            // Closes the news feed connection that TaggedHolder.fetchNews opened.
            HttpURLConnection connection = (HttpURLConnection) ((TaggedHolder) ((TaggedHolder) this.target).payload).payload;
            if (connection != null) {
               connection.disconnect();
            }
            break;
         case 7:
            ((ProfileNavigateAction) this.target).invoke();
            break;
         case 8:
            ((MeasureActionFunction) this.target).invoke();
            break;
         case 2:
            ((AppState) this.target).showNews(this.text);
            break;
         default:
            // Kind 0 (CadastralTileProvider's failed tile): the layer's first failure is told once.
            if (((CadastralTileProvider) this.target).counter++ == 0) {
               android.widget.Toast.makeText(app.map.AppUtils.getApplication(), farm.soft.cadastre.R.string.error_get_kadastr_desc,
                       android.widget.Toast.LENGTH_SHORT).show();
            }
            break;
      }
      return Unit.INSTANCE;
   }
}
